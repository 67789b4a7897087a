// Stand-ins for compose-foundation's interactions: SessionStarter is MutableInteractionSource (a real
// MutableSharedFlow of interactions), HoverEnter and SessionClose are HoverInteraction's
// Enter and Exit, SyncAction is PressInteraction.Press and Released/PressCancelled its Release/Cancel; ClickableNode
// and PressNode are clickable nodes keeping their source and press; SyncDefaults.delayMillis is TapIndicationDelay
// (the tap timeout). UserInteraction is Interaction and PressInteraction the press kinds' supertype; StateCollector
// names HoverEnter, SessionClose and SyncAction HoverEntered, HoverExited and Pressed, and adds
// DragInteraction's Start/Stop/Cancel (DragStarted, DragStopped, DragCancelled) and FocusInteraction's Focus/Unfocus
// (Focused, Unfocused).
package unnamed

import android.view.ViewConfiguration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SessionStarter {
    @JvmField
    val interactions = MutableSharedFlow<Any>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    suspend fun emit(interaction: Any) = interactions.emit(interaction)

    fun tryEmit(interaction: Any): Boolean = interactions.tryEmit(interaction)

}

interface UserInteraction

interface PressInteraction : UserInteraction

class HoverEnter : UserInteraction

class SessionClose(@JvmField val enter: HoverEnter) : UserInteraction

class SyncAction(@JvmField val pressPosition: Long) : PressInteraction

class Released(@JvmField val press: SyncAction) : PressInteraction

class PressCancelled(@JvmField val press: SyncAction) : PressInteraction

typealias HoverEntered = HoverEnter

typealias HoverExited = SessionClose

typealias Pressed = SyncAction

class DragStarted : UserInteraction

class DragStopped(@JvmField val start: DragStarted) : UserInteraction

class DragCancelled(@JvmField val start: DragStarted) : UserInteraction

class Focused : UserInteraction

class Unfocused(@JvmField val focus: Focused) : UserInteraction

class ClickableNode {
    @JvmField var interactionSource: SessionStarter? = null
}

class PressNode {
    var primaryAction: SyncAction? = null
    var secondaryAction: SyncAction? = null
}

object SyncDefaults {
    @JvmField
    val delayMillis: Long = ViewConfiguration.getTapTimeout().toLong()
}
