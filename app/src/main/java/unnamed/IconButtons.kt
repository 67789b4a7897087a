package unnamed

/**
 * The app's icon button (IconButtons.iconButton == Chrome.iconButton): the icon is a plain placeholder, so the
 * Button shows its content description as its word.
 */
object IconButtons {
    @JvmStatic
    fun iconButton(
        icon: IconData?,
        contentDescription: String?,
        onClick: Function0<*>?,
        modifier: Modifier?,
        highlighted: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        Nodes.button(composer, modifier, contentDescription ?: "", true, contentDescription, onClick)
    }
}
