// Stand-in for androidx.core's ContextCompat.registerReceiver and androidx.activity's cached edge-to-edge
// implementation, in one holder.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public final class CompatUtils {
    public static CompatStrategy windowCompat;

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return ContextCompat.registerReceiver(context, receiver, filter, flags);
    }
}
