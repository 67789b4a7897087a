package unnamed;

/** ComposableLambda under the name AppUtils builds it by (kind 8: the unpair confirmation's buttons). */
public final class ButtonLambdas extends ComposableLambda {
    public ButtonLambdas(Object first, Object second, byte kind) {
        super(first, second, kind);
    }
}
