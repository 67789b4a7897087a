// Stand-in for a Compose precondition message: logs it.
package unnamed;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.w("Inbox", message);
    }
}
