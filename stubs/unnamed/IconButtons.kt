// Stand-in for the app's icon-button composable (IconButtons.iconButton == Chrome.iconButton): a Button showing
// and described by contentDescription (the icon is a placeholder), calling onClick.
package unnamed

object IconButtons {
    @JvmStatic
    fun iconButton(
        icon: IconData?,
        contentDescription: String?,
        onClick: Function0<*>?,
        modifier: Action2?,
        highlighted: Boolean,
        composer: lq0,
        changed: Int,
        defaults: Int,
    ) {
        Nodes.button(composer as Composer, modifier, contentDescription ?: "", true, contentDescription, onClick)
    }
}
