// Stand-in for the merged Runnable of Firebase's CustomThreadFactory (kind 5): the new thread takes the factory's
// priority and StrictMode policy, then runs the task.
package unnamed;

import android.os.Process;
import android.os.StrictMode;

public final class WrappedRunnable implements Runnable {
    public final NamedThreadFactory factory;
    public final Runnable task;
    public final byte kind;

    public WrappedRunnable(NamedThreadFactory factory, Runnable task, byte kind) {
        this.factory = factory;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        Process.setThreadPriority(factory.priority);
        if (factory.threadPolicy != null) {
            StrictMode.setThreadPolicy(factory.threadPolicy);
        }
        task.run();
    }
}
