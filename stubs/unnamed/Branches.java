// Stand-in for the NoWhenBranchMatchedException thrower the compiler outlined.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Branches {
    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
