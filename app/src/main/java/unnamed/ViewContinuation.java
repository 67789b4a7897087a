/*
 * Suspension frame for LayoutBoundsView.relayout that keeps the resumed result and its label.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ViewContinuation extends ContinuationFrame {

  public Object result;
  public int label;
  public final LayoutBoundsView view;

  public ViewContinuation(LayoutBoundsView view, ContinuationFrame continuation) {
    super(continuation);
    this.view = view;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit of label tells relayout that it is being resumed with this frame, so it
    // continues from the saved label instead of starting over.
    this.label |= Integer.MIN_VALUE;
    this.view.relayout(null, this);
    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
  }
}
