// Stand-in for the Runnable lambdas named TaggedRunnable, one class for several picked by kind; kind 7, the one
// built, is the ReportFullyDrawnExecutor's step posted before its draw listener is attached: run the pending action
// once.
package unnamed;

public final class TaggedRunnable implements Runnable {
    public final Object owner;
    public final byte kind;

    public TaggedRunnable(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        DrawScheduler scheduler = (DrawScheduler) owner;
        Runnable action = scheduler.pendingAction;
        if (action != null) {
            action.run();
            scheduler.pendingAction = null;
        }
    }
}
