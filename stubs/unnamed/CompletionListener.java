// Stand-in for gms tasks' OnCompleteListener, merged with the task-internal entry that runs a wrapped listener on
// an executor (new CompletionListener(executor, listener)); subclasses override onComplete themselves.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public class CompletionListener implements OnCompleteListener<Object> {
    public final Executor executor;
    public final OnCompleteListener<Object> listener;

    public CompletionListener() {
        this(null, null);
    }

    public CompletionListener(Executor executor, OnCompleteListener<Object> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<Object> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
