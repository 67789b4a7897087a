// Stand-in for WorkManager's GreedyScheduler: the real class.
package unnamed;

import android.content.Context;

import androidx.work.impl.background.greedy.GreedyScheduler;

public final class ConstraintScheduler extends GreedyScheduler implements WorkScheduler {
    public ConstraintScheduler(Context context, WorkSettings settings, ConstraintTrackers trackers, WorkProcessor processor,
            StartStopLauncher launcher, WorkTaskExecutor executor) {
        super(context, settings.configuration, trackers.trackers, processor, launcher, executor);
    }
}
