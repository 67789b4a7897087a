// Stand-ins for compose-runtime's composition stack-trace parts: SlotAnchor (Anchor), ComposeStackTraceBuilder
// (processEdge records a group, trace is the trace), SlotTraceBuilder (its reader and writer builders), and what
// findGroupIndex and findSource look for: CompositionContextHolder (a composition's context, ref),
// RememberObserverHolder (a remembered holder, wrapped), ComposerKeys.reference (the key of a reusable composition
// group's object), ContextDescriptor and NullableDescriptor (a descriptor with its captured class, or the one it wraps).
package unnamed

import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.RememberObserver
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

class SlotAnchor(@JvmField val location: Int)

/** One entry of a composition's stack trace: the group key, its object key, its source information and the child. */
class TraceEntry(@JvmField val key: Int, @JvmField val objectKey: Any?, @JvmField val sourceInformation: Any?, @JvmField val child: Any?)

open class ComposeStackTraceBuilder {
    @JvmField
    val trace = ArrayList<TraceEntry>()

    fun processEdge(key: Int, objectKey: Any?, sourceInformation: Any?, child: Any?) {
        trace.add(TraceEntry(key, objectKey, sourceInformation, child))
    }
}

class SlotTraceBuilder : ComposeStackTraceBuilder {
    constructor(reader: SlotReader) : super()

    constructor(writer: SlotWriter) : super()
}

class CompositionContextHolder(@JvmField val ref: CompositionContext) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() {}

    override fun onAbandoned() {}
}

class RememberObserverHolder(@JvmField val wrapped: RememberObserver?)

object ComposerKeys {
    @JvmField
    val reference = Any()
}

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class ContextDescriptor(original: SerialDescriptor, @JvmField val kClass: KClass<*>) : SerialDescriptor by original

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class NullableDescriptor(@JvmField val original: SerialDescriptor) : SerialDescriptor by original
