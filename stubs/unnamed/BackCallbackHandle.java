// Stand-in for androidx.navigationevent's NavigationEventHandler: its priority, whether it is enabled, and what it does
// when a back event completes.
package unnamed;

public final class BackCallbackHandle {
    public final int priority;
    public boolean enabled = true;
    public final Runnable onCompleted;

    public BackCallbackHandle(int priority, Runnable onCompleted) {
        this.priority = priority;
        this.onCompleted = onCompleted;
    }

    public void complete() {
        onCompleted.run();
    }
}
