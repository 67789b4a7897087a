// Stand-in for androidx.lifecycle.LifecycleOwner under the renamed name LifecycleHolder.
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleHolder extends LifecycleOwner {
}
