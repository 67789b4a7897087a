// Stand-in for the View Runnables AndroidComposeView posts, one class named ViewRunnable picked by kind: kind 2
// redraws the view after its layout-bounds flag changed, kind 3 reads the flag on the view's own thread and redraws.
package unnamed;

public final class ViewRunnable implements Runnable {
    public final LayoutBoundsView view;
    public final byte kind;

    public ViewRunnable(LayoutBoundsView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            view.setShowLayoutBounds(SystemFlags.showLayoutBounds());
        }
        view.invalidate();
    }
}
