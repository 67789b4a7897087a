// Stand-in for compose-runtime's updateChangedFlags under the holder Spacing.dp (DispatchFunction), and for
// foundation's Arrangement.SpacedAligned (spacedBy), which the screens construct under the same name.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class Spacing {
    public final float space;

    public Spacing(float space, boolean rtlMirror, Object alignment) {
        this.space = space;
    }

    public static int dp(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
