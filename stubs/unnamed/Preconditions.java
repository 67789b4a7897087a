// Stand-in for kotlin's check() failure under a renamed holder.
package unnamed;

public final class Preconditions {
    public static void check(String message) {
        throw new IllegalStateException(message);
    }
}
