// Stand-in for the app's labelled-button composable (LabelComponents.render, restarted by ComposableCall): a
// plain Button showing the label, described by contentDescription, calling onClick.
package unnamed

object LabelComponents {
    @JvmStatic
    fun render(
        label: String,
        modifier: Action2?,
        colors: ColorSet?,
        contentDescription: String?,
        shape: ShapeSpec?,
        onClick: Function0<*>?,
        composer: lq0,
        changed: Int,
        defaults: Int,
    ) {
        Nodes.button(composer as Composer, modifier, label, true, contentDescription, onClick)
    }
}
