// Stand-in for androidx.activity's edge-to-edge set-up on API 30 to 34: content reaches into the cutout on every edge.
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class Api30Compat extends CompatStrategy {
    @Override
    public void apply(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
