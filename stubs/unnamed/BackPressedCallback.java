// Stand-in for androidx.activity.OnBackPressedCallback: the real one.
package unnamed;

import androidx.activity.OnBackPressedCallback;

public abstract class BackPressedCallback extends OnBackPressedCallback {
    public BackPressedCallback(boolean enabled) {
        super(enabled);
    }
}
