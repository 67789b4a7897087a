// Stand-in for compose-ui's ClipKt.clip (no drawing here: the modifier is kept) and a tinted image composable
// (drawTinted: a placeholder View in the tint color).
package unnamed

object DrawModifiers {
    @JvmStatic
    fun clip(modifier: Modifier?, shape: ShapeSpec?): Modifier = Nodes.modifierOf(modifier)

    @JvmStatic
    fun drawTinted(image: OverlayStyle?, tint: Long, modifier: Modifier?, composer: Composer, changed: Int) {
        Nodes.image(composer, modifier, null, tint)
    }
}
