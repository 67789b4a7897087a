// Stand-in for androidx.lifecycle.LifecycleOwner (a supertype of LifecycleHolder).
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface CallbackOwner extends LifecycleOwner {
}
