/*
 * Static pass-throughs to WindowInsets.Builder and WindowInsetsController. setSystemBarsAppearance
 * sets only the bits in its mask, taking each one from the appearance value.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsHelper {
    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void clearAppearance(WindowInsetsController windowInsetsController, int i) {
        // Passing mask i with appearance 0 clears exactly the bits in i.
        windowInsetsController.setSystemBarsAppearance(0, i);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController, int i) {
        // Mask 16 is APPEARANCE_LIGHT_NAVIGATION_BARS, and mask 8 below is
        // APPEARANCE_LIGHT_STATUS_BARS.
        windowInsetsController.setSystemBarsAppearance(i, 16);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController, int i) {
        windowInsetsController.setSystemBarsAppearance(i, 8);
    }
}
