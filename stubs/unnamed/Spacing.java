// Stand-in for compose-runtime's updateChangedFlags under the renamed holder Spacing.dp (DispatchFunction), and
// for foundation's Arrangement.SpacedAligned (spacedBy, zd by its shrunk name), which InboxComposables constructs
// under the same name.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class Spacing extends zd {
    public Spacing(float space, boolean rtlMirror, Object alignment) {
        super(space, rtlMirror, alignment);
    }

    public static int dp(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
