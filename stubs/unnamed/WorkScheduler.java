// Stand-in for WorkManager's Scheduler, named WorkScheduler: the real interface.
package unnamed;

import androidx.work.impl.Scheduler;

public interface WorkScheduler extends Scheduler {
}
