// Stand-in for Compose text's SegmentFinder as the grapheme-cluster finder implements it.
package unnamed;

/**
 * previous/next are the caret steps. precedingBoundary steps forward and followingBoundary back, each only
 * when a second step the same way exists (the two names are swapped against their meaning).
 */
public interface TextSegmentFinder {
    int previousBoundary(int offset);

    int nextBoundary(int offset);

    int precedingBoundary(int offset);

    int followingBoundary(int offset);
}
