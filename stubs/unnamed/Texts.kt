// Stand-in for material3's Text: a TextView with the text, color, style size and max lines.
package unnamed

object Texts {
    @JvmStatic
    fun text(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        letterSpacing: Long,
        fontStyle: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: TypeStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        Nodes.text(composer, modifier, text, color, (style as? TextAppearance)?.fontSize ?: 0f, maxLines)
    }
}
