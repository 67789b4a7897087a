// Stand-in for compose-foundation's WindowInsetsHolder: one per View (VIEW_MAP); while accessed it follows the
// View's window insets into imeInsets.
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import java.util.WeakHashMap;

public final class InsetsHolder {
    public static final WeakHashMap VIEW_MAP = new WeakHashMap();
    public final InsetsValue imeInsets = new InsetsValue(WindowInsets.Type.ime(), "ime");
    private int accessors;

    public void incrementAccessors(View view) {
        if (accessors == 0) {
            // Unlike WindowInsetsHolder, no insets-animation or attach-state listener is added, so
            // the ime sizes skip the keyboard animation.
            view.setOnApplyWindowInsetsListener((v, insets) -> {
                android.graphics.Insets ime = insets.getInsets(WindowInsets.Type.ime());
                imeInsets.left = ime.left;
                imeInsets.top = ime.top;
                imeInsets.right = ime.right;
                imeInsets.bottom = ime.bottom;
                return insets;
            });
            if (view.isAttachedToWindow()) {
                view.requestApplyInsets();
            }
        }
        accessors++;
    }

    public void decrementAccessors(View view) {
        accessors--;
        if (accessors == 0) {
            view.setOnApplyWindowInsetsListener(null);
        }
    }
}
