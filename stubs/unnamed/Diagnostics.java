// Stand-in for protobuf's UnsafeUtil.logMissingMethod: logs that the runtime falls back.
package unnamed;

import android.util.Log;

public final class Diagnostics {
    public static void report(Throwable missing) {
        Log.w("Inbox", "platform method missing - proto runtime falling back to safer methods: " + missing);
    }
}
