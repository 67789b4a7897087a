package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

/**
 * Runs a submitted task on the next draw of the host's decor view. The draw listener is removed again once the
 * host's reporter says it has been drawn, or when a draw comes with no task after the ten second deadline.
 */
public final class DrawScheduler implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
  public boolean attached;
  public final long deadlineMillis;
  public final BaseActivity host;

  public DrawScheduler(BaseActivity host) {
    this.host = host;
    // Uptime clock, so time in deep sleep does not count toward the ten second limit.
    deadlineMillis = SystemClock.uptimeMillis() + 10000L;
  }

  public final void attach(View view) {
    if (!attached) {
      attached = true;
      view.getViewTreeObserver().addOnDrawListener(this);
    }
  }

  public Runnable pendingAction;

  @Override
  public final void execute(Runnable block) {
    pendingAction = block;
    View decor = host.getWindow().getDecorView();
    if (attached) {
      // invalidate() may only be called on the main thread; other threads must use
      // postInvalidate().
      if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
        decor.invalidate();
      } else {
        decor.postInvalidate();
      }
    } else {
      // Before the listener is attached, the tagged runnable is deferred to the next animation
      // frame instead of forcing a redraw.
      decor.postOnAnimation(new TaggedRunnable(this, (byte) 7));
    }
  }

  @Override
  public final void onDraw() {
    Runnable block = pendingAction;
    if (block != null) {
      block.run();
      // Cleared only after the block returns, so a throwing block stays pending for the next draw.
      pendingAction = null;
      DrawnReporter reporter = (DrawnReporter) host.drawnReporter.getValue();
      boolean reported;
      synchronized (reporter.lock) {
        reported = reporter.reportedDrawn;
      }
      if (reported) {
        attached = false;
        // Removal is posted because ViewTreeObserver forbids removing a draw listener while it is
        // dispatching onDraw.
        host.getWindow().getDecorView().post(this);
      }
    } else if (SystemClock.uptimeMillis() > deadlineMillis) {
      attached = false;
      host.getWindow().getDecorView().post(this);
    }
  }

  @Override
  public final void run() {
    host.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
  }
}
