// Stand-in for the unidentified handle DisposableBinding holds until it is released (no member is called).
package unnamed;

public interface BindingHandle {
}
