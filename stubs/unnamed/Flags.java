// Stand-in for compose-runtime's updateChangedFlags, as Flags.changed.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class Flags {
    public static int changed(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
