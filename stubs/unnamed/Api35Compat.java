// Stand-in for androidx.activity's edge-to-edge set-up on API 35, where the system enforces the cutout mode.
package unnamed;

import android.view.Window;

public class Api35Compat extends Api30Compat {
    @Override
    public void apply(Window window) {
    }
}
