package unnamed

import kotlinx.coroutines.Job

typealias WorkJob = Job

data class TimestampEvent(val timestamp: Long)

data class TimestampFollowUp(val event: TimestampEvent)

/** Something a screen asks its host to do. */
fun interface HostAction {
    fun perform()
}

interface ActionHost {
    val preAction: (() -> Unit)?
}

/** Runs a screen's host actions. */
class ActionRunner(private val host: Any?, private val fetcher: Any?) {
    fun run(action: HostAction) = action.perform()
}
