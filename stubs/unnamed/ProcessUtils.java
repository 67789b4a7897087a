// Stand-in for Firebase Messaging's WakeLockHolder statics, plus Intrinsics.areEqual.
package unnamed;

import android.content.Context;
import android.os.PowerManager;

/** WakeLockHolder's syncObject (LOCK), checkAndInitWakeLock (ensureWakeLock) and wakeLock. */
public final class ProcessUtils {
    public static final Object LOCK = new Object();
    public static PowerManager.WakeLock wakeLock;

    public static void ensureWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
            wakeLock.setReferenceCounted(true);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return Checks.areEqual(first, second);
    }
}
