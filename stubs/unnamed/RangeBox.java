// Stand-in for Compose text's TextRange (a packed start/end) and its box.
package unnamed;

/** EditProcessor calls reversed, max and min under the names isCollapsed, start and end; they keep that meaning. */
public final class RangeBox {
    public final long packed;

    public RangeBox(long packed) {
        this.packed = packed;
    }

    private static int first(long range) {
        return (int) (range >> 32);
    }

    private static int last(long range) {
        return (int) range;
    }

    /** TextRange.reversed: start after end. */
    public static boolean isCollapsed(long range) {
        return first(range) > last(range);
    }

    /** TextRange.max. */
    public static int start(long range) {
        return Math.max(first(range), last(range));
    }

    /** TextRange.min. */
    public static int end(long range) {
        return Math.min(first(range), last(range));
    }

    public static String describe(long range) {
        return "TextRange(" + first(range) + ", " + last(range) + ')';
    }

    @Override
    public String toString() {
        return describe(packed);
    }
}
