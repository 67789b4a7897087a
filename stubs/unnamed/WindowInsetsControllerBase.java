// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl (package-private there), named
// WindowInsetsControllerBase: holds the window's platform insets controller.
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public abstract class WindowInsetsControllerBase {
    public final WindowInsetsController insetsController;

    public WindowInsetsControllerBase(Window window) {
        this.insetsController = window.getInsetsController();
    }

    public abstract void setLightStatusBars(boolean light);

    public abstract void setLightNavigationBars(boolean light);
}
