// Stand-in for WorkManager's Schedulers.TAG (not public in the library).
package unnamed;

import androidx.work.Logger;

public final class SchedulerTags {
    public static final String TAG = Logger.tagWithPrefix("Schedulers");
}
