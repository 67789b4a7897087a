// Stand-in for compose-foundation's TextLayoutResultProxy, named ValueHolder: the layout result it
// wraps.
package unnamed;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
