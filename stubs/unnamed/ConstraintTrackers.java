// Stand-in for WorkManager's Trackers; the real class is final, so this hands it on.
package unnamed;

import androidx.work.impl.constraints.trackers.Trackers;

public final class ConstraintTrackers {
    public final Trackers trackers;

    public ConstraintTrackers(Trackers trackers) {
        this.trackers = trackers;
    }
}
