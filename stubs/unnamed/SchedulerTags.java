// Stand-in for WorkManager's Schedulers.TAG (not public in the library) under its shrunk holder.
package unnamed;

import androidx.work.Logger;

public final class SchedulerTags {
    public static final String TAG = Logger.tagWithPrefix("Schedulers");
}
