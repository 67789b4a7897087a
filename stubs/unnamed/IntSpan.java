// Stand-in for kotlin.ranges.IntRange/IntProgression: first, last and step.
package unnamed;

public final class IntSpan {
    public static final IntSpan EMPTY = new IntSpan(1, 0, 1);
    public final int start;
    public final int last;
    public final int step;

    /**
     * Takes last as given and allows step 0, while IntProgression throws on a zero step and moves
     * last onto the step's grid.
     */
    public IntSpan(int start, int last, int step) {
        this.start = start;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? start > last : start < last;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntSpan)) {
            return false;
        }
        IntSpan span = (IntSpan) other;
        return isEmpty() && span.isEmpty() || start == span.start && last == span.last && step == span.step;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : (start * 31 + last) * 31 + step;
    }
}
