// Stand-in for androidx.lifecycle.ReportFragment.injectIfNeededIn under the renamed holder ReportInjector.
package unnamed;

import android.app.Activity;
import androidx.lifecycle.ReportFragment;

public final class ReportInjector {
    public static void inject(Activity activity) {
        ReportFragment.injectIfNeededIn(activity);
    }
}
