// Stand-in for the composable RecomposeLambda restarts (RenderHelper.render(modifier, content)): a box (a plain
// FrameLayout) carrying the modifier, holding what content composes.
package unnamed

object RenderHelper {
    @JvmStatic
    fun render(modifier: Modifier?, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) {
        Nodes.box(composer, modifier) { content.invoke(composer, 0) }
    }
}
