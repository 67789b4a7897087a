// Stand-in for compose-ui's AndroidComposeView: a host View that shows layout bounds when the system's debug flag
// asks, registered with the other attached views while attached.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Unit;

public class LayoutBoundsView extends FrameLayout {
    public static final ViewRegistry ATTACHED_VIEWS = new ViewRegistry();
    public static final Class<?> VIEW_CLASS = LayoutBoundsView.class;

    private boolean showLayoutBounds;

    public LayoutBoundsView(Context context) {
        super(context);
    }

    public boolean getShowLayoutBounds() {
        return showLayoutBounds;
    }

    public void setShowLayoutBounds(boolean show) {
        showLayoutBounds = show;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ATTACHED_VIEWS.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ATTACHED_VIEWS.remove(this);
        super.onDetachedFromWindow();
    }

    /** The suspending member ViewContinuation resumes: it asks for a new layout pass and completes at once. */
    public Object relayout(Object request, ContinuationFrame continuation) {
        requestLayout();
        return Unit.INSTANCE;
    }
}
