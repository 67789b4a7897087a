// Stand-ins for compose-ui's Modifier.Node (ModifierNode: `node` is itself, attached while its UiNode is in
// the tree), SemanticsModifierNode (SemanticsProvider), the semantics receiver (SemanticsScope) and the
// viewinterop focus rect helper (FocusGeometry), as FocusSemantics calls them.
package unnamed

import android.graphics.Rect
import android.view.View

open class ModifierNode : ChainNode() {
    @JvmField
    val node: ModifierNode = this

    @JvmField
    var isAttached = false

    /** The node whose View hosts this modifier. */
    @JvmField
    var host: UiNode? = null
}

interface SemanticsProvider {
    fun applySemantics(semanticsScope: SemanticsScope)
}

interface SemanticsScope {
    fun setCanFocus(canFocus: Boolean)

    fun setFocusedRect(rect: Rect)
}

object FocusGeometry {
    /** [view]'s bounds in [host]'s coordinates. */
    @JvmStatic
    fun relativeBounds(view: View, host: View): Rect {
        val at = IntArray(2)
        val origin = IntArray(2)
        view.getLocationInWindow(at)
        host.getLocationInWindow(origin)
        val left = at[0] - origin[0]
        val top = at[1] - origin[1]
        return Rect(left, top, left + view.width, top + view.height)
    }
}
