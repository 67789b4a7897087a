/*
 * Runnable whose kind byte chooses its work. Kind 0 only refers to the
 * AlarmManagerSchedulerBroadcastReceiver class. Every other kind walks each attached
 * LayoutBoundsView while holding the shared registry's lock and refreshes that view's
 * layout-bounds display.
 */
package unnamed;

import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class LayoutBoundsRunnable implements Runnable {
  public final byte kind;

  public LayoutBoundsRunnable(byte b) {
    this.kind = b;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.kind) {
      case 0:
        // Naming the receiver class is all this kind does (its lambda body is empty).
        Class<?> ignored = AlarmManagerSchedulerBroadcastReceiver.class;
        break;
      default:
        ViewRegistry attachedViewSet = LayoutBoundsView.ATTACHED_VIEWS;
        // Holding the registry lock keeps count and the views array consistent with each other for
        // the whole loop.
        synchronized (attachedViewSet) {
          int length = attachedViewSet.count;
          // On API 30 and higher, every view gets a kind-3 ViewRunnable posted with no check. On
          // lower levels, the flag is re-read and compared here.
          if (Build.VERSION.SDK_INT >= 30) {
            for (int i = 0; i < length; i++) {
              LayoutBoundsView view = (LayoutBoundsView) attachedViewSet.views[i];
              view.post(new ViewRunnable(view, (byte) 3));
            }
          } else {
            for (int i2 = 0; i2 < length; i2++) {
              LayoutBoundsView view2 = (LayoutBoundsView) attachedViewSet.views[i2];
              // The old flag is kept so that a kind-2 ViewRunnable is posted only on change. For
              // example, false to true posts it, while true to true does not.
              boolean showLayoutBounds = view2.getShowLayoutBounds();
              Class<?> clsVIEW_CLASS = LayoutBoundsView.VIEW_CLASS;
              boolean showLayoutBounds2 = SystemFlags.showLayoutBounds();
              view2.setShowLayoutBounds(showLayoutBounds2);
              if (showLayoutBounds != view2.getShowLayoutBounds()) {
                view2.post(new ViewRunnable(view2, (byte) 2));
              }
            }
          }
        }
    }
  }
}
