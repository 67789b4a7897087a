// Stand-in for compose ui-text's WordSegmentFinder (built with kind 24), named WordSegmentSource: the start and
// end boundaries of words, as a TextSegmentFinder (-1 when there is none).
package unnamed;

import java.text.BreakIterator;

public final class WordSegmentSource implements TextSegmentFinder {
    public final CharSequence text;
    public final WordBreaker breaker;
    public final byte kind;

    public WordSegmentSource(CharSequence text, WordBreaker breaker, byte kind) {
        this.text = text;
        this.breaker = breaker;
        this.kind = kind;
    }

    private boolean isBoundary(int offset, boolean start) {
        return start ? breaker.isWordStart(offset) : breaker.isWordEnd(offset);
    }

    private int before(int offset, boolean start) {
        int boundary = breaker.iterator.preceding(Math.min(Math.max(offset, 1), text.length()));
        while (boundary != BreakIterator.DONE && !isBoundary(boundary, start)) {
            boundary = breaker.iterator.preceding(boundary);
        }
        return boundary;
    }

    private int after(int offset, boolean start) {
        if (offset >= text.length()) return -1;
        int boundary = breaker.iterator.following(Math.max(offset, 0));
        while (boundary != BreakIterator.DONE && !isBoundary(boundary, start)) {
            boundary = breaker.iterator.following(boundary);
        }
        return boundary;
    }

    /** The previous word start. */
    @Override
    public int previousBoundary(int offset) {
        return offset <= 0 ? -1 : before(offset, true);
    }

    /** The next word end. */
    @Override
    public int nextBoundary(int offset) {
        return after(offset, false);
    }

    /** The next word start. */
    @Override
    public int precedingBoundary(int offset) {
        return after(offset, true);
    }

    /** The previous word end. */
    @Override
    public int followingBoundary(int offset) {
        return offset <= 0 ? -1 : before(offset, false);
    }
}
