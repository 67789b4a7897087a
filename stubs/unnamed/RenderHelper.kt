// Stand-in for the composable RecomposeLambda restarts (RenderHelper.render(modifier, content)): a box (a plain
// FrameLayout) carrying the modifier, holding what content composes.
package unnamed

object RenderHelper {
    @JvmStatic
    fun render(modifier: Modifier?, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) {
        val c = composer as Composer
        Nodes.box(c, modifier) { content.invoke(c, 0) }
    }
}
