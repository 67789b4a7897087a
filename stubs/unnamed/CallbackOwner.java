// Stand-in for androidx.lifecycle.LifecycleOwner under the renamed name CallbackOwner (a supertype of LifecycleHolder).
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface CallbackOwner extends LifecycleOwner {
}
