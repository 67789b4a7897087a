// Stand-in for dagger's InstanceFactory holding the application Context (read as value or context).
package unnamed;

public final class ContextHolder implements InstanceProvider {
    public final Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }

    public Object getContext() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }
}
