// Stand-in for compose-runtime's updateChangedFlags under the renamed holder Spacing.dp (DispatchFunction).
// InboxComposables also constructs a Spacing as Arrangement.SpacedAligned: that constructor is not written yet.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class Spacing {
    public static int dp(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
