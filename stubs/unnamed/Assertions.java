// Stand-in for compose-runtime's runtimeCheck failure: it throws.
package unnamed;

public final class Assertions {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
