// Stand-in for the equality of two packed Compose values (Offset.equals).
package unnamed;

public final class Longs {
    public static boolean equal(long first, long second) {
        return first == second;
    }
}
