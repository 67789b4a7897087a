// Stand-in for the gms tasks completion entry (a listener and the executor it runs on), merged with the
// OnCompleteListener that StateHolder.kt implements: onComplete runs the wrapped listener on the executor.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class CompletionListener implements OnCompleteListener<Object> {
    public final Executor executor;
    public final OnCompleteListener listener;

    public CompletionListener() {
        this(null, null);
    }

    public CompletionListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<Object> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
