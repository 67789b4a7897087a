/*
 * Suspension frame for SharedValueFlow.emit that keeps emit's locals (collector, slot, job, old
 * and new values) across a suspension.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ContinuationState extends ContinuationFrame {
  public ValueCollector collector;
  public FlowSlot slot;
  public JobHandle job;
  public Object oldValue;
  public Object newValue;
  public Object result;
  public int label;
  public final SharedValueFlow owner;

  public ContinuationState(SharedValueFlow flow, ContinuationBase continuationBase) {
    super(continuationBase);
    this.owner = flow;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // The resumed value is stored before re-entry so that emit can read it from this frame.
    this.result = obj;
    // Setting the sign bit of label tells emit that it is being resumed with this frame, so it
    // continues from the saved label instead of starting a new call.
    this.label |= Integer.MIN_VALUE;
    this.owner.emit(null, this);
    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
  }

}
