// Stand-in for compose ui-text's adapter from its SegmentFinder to the platform's (toAndroidSegmentFinder), named
// WordSegmentFinder: each platform step asks the TextSegmentFinder's matching step.
package unnamed;

import android.text.SegmentFinder;

public final class WordSegmentFinder extends SegmentFinder {
    public final TextSegmentFinder source;

    public WordSegmentFinder(TextSegmentFinder source) {
        this.source = source;
    }

    @Override
    public int previousStartBoundary(int offset) {
        return source.previousBoundary(offset);
    }

    @Override
    public int previousEndBoundary(int offset) {
        return source.followingBoundary(offset);
    }

    @Override
    public int nextStartBoundary(int offset) {
        return source.precedingBoundary(offset);
    }

    @Override
    public int nextEndBoundary(int offset) {
        return source.nextBoundary(offset);
    }
}
