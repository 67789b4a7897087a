package unnamed;

/**
 * Hands what the view reports to the screen's current callback, held in a State so that a recomposed screen's
 * newest callback is called. Kind 14 is the page start, 15 the page end, 16 the page's errors and bridge events.
 */
public final class ValueBox implements ClickCallback {
    public final StateHolder callback;
    public final byte kind;

    public ValueBox(StateHolder callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object value) {
        return ((kotlin.jvm.functions.Function1<Object, Object>) callback.getValue()).invoke(value);
    }

    public final void post(Object value) {
        invoke(value);
    }
}
