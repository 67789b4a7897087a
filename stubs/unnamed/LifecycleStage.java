// Stand-in for androidx.lifecycle.Lifecycle.State (CREATED only).
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleStage {
    public static final Lifecycle.State CREATED = Lifecycle.State.CREATED;
}
