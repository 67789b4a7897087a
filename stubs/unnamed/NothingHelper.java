// Stand-in for the KotlinNothingValueException thrower after a call that returns Nothing (NothingHelper.unreachable).
package unnamed;

import kotlin.KotlinNothingValueException;

public final class NothingHelper {
    public static void unreachable() {
        throw new KotlinNothingValueException();
    }
}
