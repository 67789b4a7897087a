// Stand-in for androidx.activity's FullyDrawnReporter: its lock and whether the activity has reported itself fully
// drawn.
package unnamed;

public final class DrawnReporter {
    public final Object lock = new Object();
    public boolean reportedDrawn;
}
