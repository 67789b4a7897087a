package unnamed;

/**
 * One class serves several actions, chosen by gapDrag. Values 0 to 4 forward the argument as a
 * Context2 with a fixed tag.
 */
public final class ActionHandler implements Function1 {
    public final byte gapDrag;
    public final Function2 target;

    public ActionHandler(final Function2 receiver, final byte label) {
        this.gapDrag = label;
        this.target = receiver;
    }

    @Override
    public final Object invoke(final Object text) {
        byte kind = this.gapDrag;
        Unit receiver = Unit.INSTANCE;
        Function2 target = this.target;
        switch (kind) {
            case 0:
                target.invoke((Context2) text, "brief");
                return receiver;
            case 1:
                target.invoke((Context2) text, "gate");
                return receiver;
            case 2:
                target.invoke((Context2) text, "say");
                return receiver;
            case 3:
                target.invoke((Context2) text, "form");
                return receiver;
            case 4:
                target.invoke((Context2) text, "comment");
                return receiver;
            // Any other gapDrag value requires a ClickEvent. Its payload is passed through the
            // registry callback before forwarding. Every branch returns Unit.
            default:
                ClickEvent event = (ClickEvent) text;
                target.invoke(event.source.getValue(), ((Function1) Actions.registry.callback).invoke(event.payload));
                return receiver;
        }
    }
}
