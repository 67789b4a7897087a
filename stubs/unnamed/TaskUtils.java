// Stand-in for gms Tasks (forResult, call), held by TaskUtils.
package unnamed;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskUtils {
    public static PendingTask forResult(int result) {
        return new PendingTask(Tasks.forResult(result));
    }

    public static PendingTask call(Executor executor, Callable callable) {
        return new PendingTask(Tasks.call(executor, callable));
    }
}
