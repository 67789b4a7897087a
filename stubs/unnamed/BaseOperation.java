// Stand-in for compose-runtime's changelist Operation (internal there): how many int and object arguments an
// operation takes, and the step it applies to the slot table.
package unnamed;

public abstract class BaseOperation {
    public final int ints;
    public final int objects;

    /** The mask tells which of ints (1) and objects (2) were left to their default of 0. */
    public BaseOperation(int ints, int objects, int mask) {
        this.ints = (mask & 1) != 0 ? 0 : ints;
        this.objects = (mask & 2) != 0 ? 0 : objects;
    }

    public abstract void apply(NodeApplier applier, OperationList changes, SlotEditor writer, SlotStorage table,
            OperationScope operationScope);
}
