// Stand-in for WorkManager's SystemJobScheduler: the real class.
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobScheduler;

public final class JobServiceScheduler extends SystemJobScheduler implements WorkScheduler {
    public JobServiceScheduler(Context context, WorkDatabase database, WorkSettings settings) {
        super(context, database, settings.configuration);
    }
}
