// Stand-in for compose-ui's FocusRequester (FocusTarget) and Modifier.focusRequester (FocusModifiers.withFocus): the
// View of the node the modifier is on takes the focus when asked.
package unnamed

import android.view.View

class FocusTarget {
    @JvmField var view: View? = null

    fun requestFocus() {
        view?.let { it.post { it.requestFocus() } }
    }
}

object FocusModifiers {
    @JvmStatic
    fun withFocus(modifier: Modifier?, target: FocusTarget): Modifier = Nodes.modifierOf(modifier) + target
}

/** Modifier.pointerInput(key) { detectTapGestures(onTap) }: a tap on the node calls [onTap]. */
object ClickModifiers {
    @JvmStatic
    fun clickable(modifier: Modifier?, key: Any?, onTap: Function0<*>): Modifier = Nodes.modifierOf(modifier) + Modifier.Clickable(onTap)

    /** Modifier.toggleable(value, role, onValueChange): a click flips the value. */
    @JvmStatic
    fun toggleable(modifier: Modifier?, value: Boolean, role: Role?, onValueChange: Function1<Any?, Any?>): Modifier =
        Nodes.modifierOf(modifier) + Modifier.Clickable { onValueChange.invoke(!value) }
}

/** compose-ui's LocalContext. */
object AndroidLocals {
    @JvmField
    val context = CompositionLocal { throw IllegalStateException("CompositionLocal LocalContext not present") }
}
