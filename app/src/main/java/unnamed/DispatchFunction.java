/*
 * A two-argument function that renders one question card when invoked with a Composer and an
 * Integer. The public invoke casts both arguments and hands them to the private overload, which
 * picks the card by the mode byte. Each card gets the stored question, gate state and click
 * callback. The function then returns UnitValue.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function2 {
    public final byte mode;
    public final Question item;
    public final GateState state;
    public final ClickCallback callback;

    /**
     * The int parameter is not kept; only mode decides the behaviour of later calls.
     */
    public DispatchFunction(Question question, GateState state, ClickCallback callback, int unused, byte mode) {
        this.mode = mode;
        this.item = question;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts and forwards in the same way, so the mode only takes effect in the
        // private overload.
        switch (this.mode) {
            case 0: {
                invoke((Composer) obj, (Integer) obj2);
                return UnitValue.INSTANCE;
            }
            case 1: {
                invoke((Composer) obj, (Integer) obj2);
                return UnitValue.INSTANCE;
            }
            case 2: {
                invoke((Composer) obj, (Integer) obj2);
                return UnitValue.INSTANCE;
            }
            case 3: {
                invoke((Composer) obj, (Integer) obj2);
                return UnitValue.INSTANCE;
            }
            case 4: {
                invoke((Composer) obj, (Integer) obj2);
                return UnitValue.INSTANCE;
            }
            case 5: {
                invoke((Composer) obj, (Integer) obj2);
                return UnitValue.INSTANCE;
            }
            default: {
                invoke((Composer) obj, (Integer) obj2);
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * The changed argument is ignored, and each card receives Spacing.dp(9). Mode 0 or 2 gives
     * CircleFill's primary card and 1 its alternate. Mode 3 or 5 gives Route's primary card, and 4
     * its alternate.
     */
    private final void invoke(Composer it, Integer changed) {
        switch (this.mode) {
            case 0: {
                CircleFill.PrimaryQuestionCard(this.item, this.state, this.callback, it, Spacing.dp(9));
                return;
            }
            case 1: {
                CircleFill.AlternateQuestionCard(this.item, this.state, this.callback, it, Spacing.dp(9));
                return;
            }
            case 2: {
                CircleFill.PrimaryQuestionCard(this.item, this.state, this.callback, it, Spacing.dp(9));
                return;
            }
            case 3: {
                Route.PrimaryQuestionCard(this.item, this.state, this.callback, it, Spacing.dp(9));
                return;
            }
            case 4: {
                Route.AlternateQuestionCard(this.item, this.state, this.callback, it, Spacing.dp(9));
                return;
            }
            case 5: {
                Route.PrimaryQuestionCard(this.item, this.state, this.callback, it, Spacing.dp(9));
                return;
            }
            // Any byte outside 0 to 5, negatives included, falls here and renders Route's
            // alternate card.
            default: {
                Route.AlternateQuestionCard(this.item, this.state, this.callback, it, Spacing.dp(9));
            }
        }
    }
}
