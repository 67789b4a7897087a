/*
 * Toggles light navigation and status bars through the inherited insetsController.
 */
package unnamed;

import android.view.Window;

public final class WindowInsetsControllerApi30 extends WindowInsetsControllerBase {
    @Override
    public final void setLightNavigationBars(boolean z) {
        // 16 is APPEARANCE_LIGHT_NAVIGATION_BARS; the helper masks with the same bit, so only that
        // bit changes.
        WindowInsetsHelper.setLightNavigationBars(insetsController, z ? 16 : 0);
    }

    @Override
    public final void setLightStatusBars(boolean z) {
        WindowInsetsHelper.setLightStatusBars(insetsController, z ? 8 : 0);
    }

    public WindowInsetsControllerApi30(Window window) {
        super(window);
    }
}
