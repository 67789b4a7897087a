/*
 * Operation that moves a SlotEditor back to its starting position. It clears pending state, zeros
 * the cursor, source position, parent index and node count, and sets the end position to the total
 * size minus the group count. DEFAULT is one shared instance.
 */
package unnamed;

public final class ResetOperation extends BaseOperation {

  public static final ResetOperation DEFAULT = new ResetOperation(0, 0, 3);

  public ResetOperation(int layoutDir, int size, int width) {
    super(layoutDir, size, width);
  }

  @Override // unnamed.BaseOperation
  public final void apply(NodeApplier applier, OperationList changes, SlotEditor writer, SlotStorage table, OperationScope operationScope) {
    // A reset during insertion is refused by calling Assertions.fail before any field has changed.
    if (writer.insertCount != 0) {
      Assertions.fail("Cannot reset when inserting");
    }
    writer.clearPending();
    writer.cursor = 0;
    // For example, a total size of 40 with 8 groups gives an end position of 32.
    writer.endPosition = writer.totalSize() - writer.groupCount;
    writer.sourcePos = 0;
    writer.parentIndex = 0;
    writer.nodeCount = 0;
  }
}
