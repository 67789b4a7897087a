// Stand-in for WorkManager's PackageManagerHelper: hands on to the real helper.
package unnamed;

import android.content.Context;

import androidx.work.impl.utils.PackageManagerHelper;

public final class ComponentToggles {
    public static void setEnabled(Context context, Class component, boolean enabled) {
        PackageManagerHelper.setComponentEnabled(context, component, enabled);
    }
}
