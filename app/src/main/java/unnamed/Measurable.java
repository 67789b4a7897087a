/*
 * Contract for a suspendable measure call that takes a MutatePriority and a block, plus press
 * state and pixel conversion; isEnabled and isAvailable default to true.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface Measurable {
    default boolean isEnabled() {
        return true;
    }

    default boolean isAvailable() {
        return true;
    }

    Object measure(MutatePriority priority, Function2 block, Continuation continuation);

    boolean isPressed();

    float toPixels(float value);
}
