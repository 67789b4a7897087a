// Stand-in for kotlin.ranges' RangesKt.until.
package unnamed;

public final class RangeMath {
    public static IntSpan until(int start, int end) {
        return end <= Integer.MIN_VALUE ? IntSpan.EMPTY : new IntSpan(start, end - 1, 1);
    }
}
