/*
 * A function reference to WorkManagerSupport.createSchedulers that builds the scheduler list. It
 * creates a JobServiceScheduler and enables the SystemJobService component. It then adds a
 * ConstraintScheduler that starts work through a StartStopLauncher wrapping the processor and task
 * executor. INSTANCE is the shared reference; invoke casts its six arguments by position.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemSchedulerFactory extends FunctionRef implements SixArgFunction {
    /**
     * Arity 6 and the JVM descriptor name the target method and its parameter and return types.
     */
    public static final SystemSchedulerFactory INSTANCE = new SystemSchedulerFactory(6, WorkManagerSupport.class, "createSchedulers", "createSchedulers(Landroid/content/Context;Landroidx/work/Configuration;Landroidx/work/impl/utils/taskexecutor/TaskExecutor;Landroidx/work/impl/WorkDatabase;Landroidx/work/impl/constraints/trackers/Trackers;Landroidx/work/impl/Processor;)Ljava/util/List;", 1);

    public SystemSchedulerFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // unnamed.SixArgFunction
    public final Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
        Context context = (Context) p0;
        WorkSettings configuration = (WorkSettings) p1;
        WorkTaskExecutor taskExecutor = (WorkTaskExecutor) p2;
        WorkDatabase database = (WorkDatabase) p3;
        ConstraintTrackers trackers = (ConstraintTrackers) p4;
        WorkProcessor processor = (WorkProcessor) p5;
        // getClass null-checks the database and trackers, throwing before any scheduler is
        // created.
        database.getClass();
        trackers.getClass();
        String tag = SchedulerTags.TAG;
        JobServiceScheduler jobScheduler = new JobServiceScheduler(context, database, configuration);
        // The service component is enabled only after the job scheduler has been constructed.
        ComponentToggles.setEnabled(context, SystemJobService.class, true);
        WorkLog.get().debug(SchedulerTags.TAG, "Created SystemJobScheduler and enabled SystemJobService");
        // The list order is fixed: the job scheduler first, then the constraint scheduler.
        return WorkManagerSupport.listOf(new WorkScheduler[]{jobScheduler, new ConstraintScheduler(context, configuration, trackers, processor, new StartStopLauncher(processor, taskExecutor), taskExecutor)});
    }
}
