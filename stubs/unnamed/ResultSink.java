// Stand-in for Compose's HitPathTracker: adds hit paths per pointer and dispatches a batch of changes.
package unnamed;

public interface ResultSink {
    void add(long pointerId, Batch hitResult, boolean prunePointers);

    boolean accept(PointerBatch event, boolean isInBounds);
}
