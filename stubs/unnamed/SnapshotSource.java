// Stand-in for Compose's PointerInputChangeEventProducer: turns an input event into the batch of pointer changes.
package unnamed;

public interface SnapshotSource {
    PointerBatch buildSnapshot(Request event, RequestOptions positions);
}
