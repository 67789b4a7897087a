// Stand-in for a boxed kotlin.Result: the value, or a Failure.
package unnamed;

public final class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
