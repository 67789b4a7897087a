// Stand-in for the gms Task implementation as the app's FCM code drives it.
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** A real Task, with completion entries queued on listeners until notifyListeners hands them to it. */
public final class PendingTask {
    public final Task task;
    public final ArrayList<CompletionListener> listeners = new ArrayList<>();

    public PendingTask(Task task) {
        this.task = task;
    }

    public void notifyListeners() {
        for (CompletionListener entry : listeners) {
            task.addOnCompleteListener(entry.executor, entry.listener);
        }
        listeners.clear();
    }

    public PendingTask continueWith(Executor executor, Continuation continuation) {
        return new PendingTask(task.continueWith(executor, continuation));
    }

    public PendingTask continueWithTask(Executor executor, Continuation continuation) {
        return new PendingTask(task.continueWithTask(executor, continuation));
    }
}
