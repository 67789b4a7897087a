// Stand-in for androidx.work.Logger's accessor (Logger.get), held by WorkLog: the real logger.
package unnamed;

import androidx.work.Logger;

public final class WorkLog {
    public static Logger get() {
        return Logger.get();
    }
}
