// Stand-in for OkHttp's TaskRunner, named TaskScheduler; the real class is final, so this hands it on.
package unnamed;

import okhttp3.internal.concurrent.TaskRunner;

public final class TaskScheduler {
    public final TaskRunner runner;

    public TaskScheduler(TaskRunner runner) {
        this.runner = runner;
    }
}
