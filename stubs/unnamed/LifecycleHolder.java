// Stand-in for androidx.lifecycle.LifecycleOwner (a subtype of CallbackOwner).
package unnamed;

public interface LifecycleHolder extends CallbackOwner {
}
