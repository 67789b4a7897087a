// Stand-in for Firebase Messaging's ServiceStarter (its getInstance is not public).
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ServiceStarter {
    private static final ServiceStarter INSTANCE = new ServiceStarter();

    public static ServiceStarter getInstance() {
        return INSTANCE;
    }

    public boolean canHoldWakeLock(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }
}
