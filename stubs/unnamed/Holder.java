// Stand-in for the DrawTransform object a DrawContext hands out (asDrawTransform), named Holder: the context it
// acts on.
package unnamed;

public final class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
