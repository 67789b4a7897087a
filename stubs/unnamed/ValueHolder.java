// Stand-in for compose-foundation's TextLayoutResultProxy under the renamed name ValueHolder: the layout result it
// wraps.
package unnamed;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
