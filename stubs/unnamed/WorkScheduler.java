// Stand-in for WorkManager's Scheduler under its shrunk name: the real interface.
package unnamed;

import androidx.work.impl.Scheduler;

public interface WorkScheduler extends Scheduler {
}
