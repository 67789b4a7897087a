// Stand-in for compose-ui's requireView (hostView), compose-foundation's SizeKt.widthIn(max) (limitWidth) and
// the app's button composable (button == Buttons.button == yq3.a) under the renamed holder UiSupport.
package unnamed

object UiSupport {
    /** requireView: the View that hosts [node]. */
    @JvmStatic
    fun hostView(node: ModifierNode): android.view.View = node.host!!.view!!

    @JvmStatic
    fun limitWidth(modifier: Action2?, maxWidth: Float): Modifier = Nodes.modifierOf(modifier) + Modifier.MaxWidth(maxWidth)

    /** A plain Button: [label], [onClick], disabled unless [enabled]; the tone is not drawn. */
    @JvmStatic
    fun button(
        label: String,
        onClick: Function0<*>?,
        modifier: Action2?,
        tone: ButtonTone?,
        fill: Boolean,
        icon: Any?,
        trailing: Any?,
        enabled: Boolean,
        composer: lq0,
        changed: Int,
        defaults: Int,
    ) {
        Nodes.button(composer as Composer, modifier, label, enabled, null, onClick)
    }
}
