// Stand-ins for the WorkManager and androidx.tracing pieces DispatchTask's library kinds (0: an operation run
// under a trace section, 1: rescheduling) call: Operations (Tracer and Operation.SUCCESS),
// SuccessState/FailureState (Operation.State.SUCCESS/FAILURE), TraceSupport/TraceLabels (Trace.isEnabled, the
// section label), WorkId (WorkGenerationalId), WorkConfiguration (Configuration, as WorkSettings) and
// WorkSchedulers (impl.Schedulers.schedule). They hand on to the real classes where those take them.
package unnamed

import androidx.tracing.Trace
import androidx.work.Configuration
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase

class Operations {
    companion object {
        @JvmField
        val SUCCESS = SuccessState()
    }
}

class SuccessState {
    override fun toString() = "SUCCESS"
}

class FailureState(@JvmField val throwable: Throwable) {
    override fun toString() = "FAILURE (${throwable.message})"
}

object TraceSupport {
    @JvmStatic
    fun isEnabled(): Boolean = Trace.isEnabled()
}

object TraceLabels {
    /** Section names are limited to 127 characters. */
    @JvmStatic
    fun sectionName(label: String): String = if (label.length <= 127) label else label.substring(0, 127)
}

class WorkId(@JvmField val specId: String)

/** Configuration as the work code takes it; WorkSettings implements it. */
interface WorkConfiguration {
    val configuration: Configuration
}

object WorkSchedulers {
    @JvmStatic
    fun schedule(configuration: WorkConfiguration, database: WorkDatabase, schedulers: List<WorkScheduler>) =
        Schedulers.schedule(configuration.configuration, database, schedulers)
}
