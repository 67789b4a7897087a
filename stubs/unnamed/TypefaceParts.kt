// Stand-in for the library contracts that the merged TypefaceCompatApi29Impl implements and the pieces it builds:
// gms tasks' Continuation (the real one), kotlinx's SharingStarted.Lazily command flow, androidx.core's FontInfo
// (the real one, with the variation settings newer versions carry), Compose animation's vectorized spec and vector,
// datatransport's wall clock and SchedulerConfig (the real ones, through their builders), a javax.inject-style
// provider, no-op callbacks and a marker.
package unnamed

import android.net.Uri
import androidx.core.provider.FontsContractCompat
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock as DatatransportClock
import com.google.android.datatransport.runtime.time.WallTimeClock
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow

typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any?>

typealias VariantToken = kotlin.jvm.internal.DefaultConstructorMarker

typealias CountState = StateFlow<Int>

typealias FlowSource = Flow<Any?>

typealias ConfigValue = SchedulerConfig.ConfigValue

fun ConfigValue(delta: Long, maxAllowedDelay: Long, flags: Set<SchedulerConfig.Flag>): ConfigValue =
    SchedulerConfig.ConfigValue.builder().setDelta(delta).setMaxAllowedDelay(maxAllowedDelay).setFlags(flags).build()

fun SchedulingConfig(clock: DatatransportClock, values: Map<Priority, ConfigValue>): SchedulerConfig {
    val builder = SchedulerConfig.builder().setClock(clock)
    for ((priority, value) in values) builder.addConfig(priority, value)
    return builder.build()
}

/** The merged datatransport clock; kind 21 is the wall clock. */
class TransportClock(@JvmField val kind: Byte) : DatatransportClock by WallTimeClock()

/** kotlinx SharingStarted, as its command flow is asked for. */
interface SharingStrategy {
    fun createCommands(count: CountState): FlowSource
}

/** A javax.inject-style provider. */
interface ConfigProvider {
    fun get(): Any?
}

/** The merged flow{} kind 3: SharingStarted.Lazily's commands, START once the first subscriber comes. */
class MappedFlow(private val source: Any?, private val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        var started = false
        @Suppress("UNCHECKED_CAST")
        (source as CountState).collect { count ->
            if (count > 0 && !started) {
                started = true
                collector.emit(SharingCommand.START)
            }
        }
    }
}

@Suppress("DEPRECATION")
class FontInfo(
    uri: Uri,
    ttcIndex: Int,
    weight: Int,
    italic: Boolean,
    resultCode: Int,
    @JvmField val variationSettings: String?,
) : FontsContractCompat.FontInfo(uri, ttcIndex, weight, italic, resultCode)

/** Compose's AnimationVector. */
interface VectorValue

/** Compose's VectorizedDurationBasedAnimationSpec timing. */
interface DurationSpec {
    fun delayMillis(): Int

    fun durationMillis(): Int
}

/** Compose's VectorizedAnimationSpec. */
interface VectorSpec {
    fun valueAt(playTime: Long, initial: VectorValue, target: VectorValue, velocity: VectorValue): VectorValue

    fun velocityAt(playTime: Long, initial: VectorValue, target: VectorValue, velocity: VectorValue): VectorValue
}

/** An event callback (code and payload). */
interface EventCallback {
    fun onEvent(code: Int, payload: Serializable?)
}

interface CompletionCallback {
    fun onDone()
}

interface Shareable

object NullHelper {
    fun nullPointer(message: String): Nothing = throw NullPointerException(message)
}

object ErrorHelper {
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
