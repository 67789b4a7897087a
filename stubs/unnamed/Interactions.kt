// Stand-ins for compose-foundation's interactions under renamed names: SessionStarter is MutableInteractionSource (a
// real MutableSharedFlow of interactions; emit is also named a), HoverEnter and SessionClose are HoverInteraction's
// Enter and Exit, SyncAction (id2) is PressInteraction.Press and hd2/jd2 its Release/Cancel; n and PressNode are
// clickable nodes keeping their source and press; SyncDefaults.delayMillis is TapIndicationDelay (the tap timeout).
package unnamed

import android.view.ViewConfiguration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SessionStarter {
    @JvmField
    val interactions = MutableSharedFlow<Any>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    suspend fun emit(interaction: Any) = interactions.emit(interaction)

    fun tryEmit(interaction: Any): Boolean = interactions.tryEmit(interaction)

    suspend fun a(interaction: Any) = emit(interaction)
}

class HoverEnter

class SessionClose(@JvmField val enter: HoverEnter)

class SyncAction(@JvmField val pressPosition: Long)

typealias id2 = SyncAction

class hd2(@JvmField val press: id2)

class jd2(@JvmField val press: id2)

class n {
    @JvmField var v: SessionStarter? = null
}

class PressNode {
    var primaryAction: SyncAction? = null
    var secondaryAction: SyncAction? = null
}

object SyncDefaults {
    @JvmField
    val delayMillis: Long = ViewConfiguration.getTapTimeout().toLong()
}
