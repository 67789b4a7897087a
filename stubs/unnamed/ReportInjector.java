// Stand-in for androidx.lifecycle.ReportFragment.injectIfNeededIn: hands on to the real one.
package unnamed;

import android.app.Activity;
import androidx.lifecycle.ReportFragment;

public final class ReportInjector {
    public static void inject(Activity activity) {
        ReportFragment.injectIfNeededIn(activity);
    }
}
