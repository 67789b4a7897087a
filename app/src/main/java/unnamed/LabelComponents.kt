/*
 * Draws the labelled button by handing its label, modifier, description and click to Nodes.button.
 */
package unnamed

/** The app's labelled button (LabelComponents.render, restarted by ComposableCall). */
object LabelComponents {
    @JvmStatic
    fun render(
        label: String,
        modifier: Modifier?,
        colors: ColorSet?,
        contentDescription: String?,
        shape: ShapeSpec?,
        onClick: Function0<*>?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // The true keeps the button enabled; a null onClick is passed on as it is.
        Nodes.button(composer, modifier, label, true, contentDescription, onClick)
    }
}
