// Stand-in for androidx.lifecycle.LifecycleRegistry, named StateRegistry, with the private members the activity
// calls (enforceMainThreadIfNeeded as enforceMainThread, moveToState) redone on the real registry.
package unnamed;

import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class StateRegistry extends LifecycleRegistry {
    private final boolean enforceMainThread;

    public StateRegistry(LifecycleOwner owner, boolean enforceMainThread) {
        super(owner);
        this.enforceMainThread = enforceMainThread;
    }

    public void enforceMainThread(String methodName) {
        if (enforceMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method " + methodName + " must be called on the main thread");
        }
    }

    public void moveToState(Lifecycle.State state) {
        setCurrentState(state);
    }
}
