// Stand-in for the merged View Runnables; kind 17 is androidx.core SoftwareKeyboardControllerCompat's posted
// show-soft-input.
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewAction implements Runnable {
    public final View view;
    public final byte kind;

    public ViewAction(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds other than 17 do nothing in this stub.
        switch (this.kind) {
            case 17:
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                break;
        }
    }
}
