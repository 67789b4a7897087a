// Stand-in for dagger's InstanceFactory holding the Context (read as value here, as context in StateHolder.kt).
package unnamed;

public final class ContextHolder {
    public final Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }

    public Object getContext() {
        return value;
    }
}
