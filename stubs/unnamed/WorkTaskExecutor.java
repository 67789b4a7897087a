// Stand-in for WorkManager's TaskExecutor under the name SystemSchedulerFactory gives it: the real interface.
package unnamed;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public interface WorkTaskExecutor extends TaskExecutor {
}
