// Stand-in for androidx.lifecycle.LifecycleOwner under the renamed name LifecycleHolder (a subtype of CallbackOwner).
package unnamed;

public interface LifecycleHolder extends CallbackOwner {
}
