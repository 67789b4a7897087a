// Stand-in for the composable RecomposeLambda restarts (RenderHelper.render(modifier, content)): a box (a plain
// FrameLayout) carrying the modifier, holding what content composes.
package unnamed

import android.widget.FrameLayout

object RenderHelper {
    @JvmStatic
    fun render(modifier: Action2?, content: Function2<Any?, Any?, Any?>, composer: lq0, changed: Int) {
        val c = composer as Composer
        c.emit({ UiNode { FrameLayout(it) } }, { it.modifier = modifier as? Modifier ?: EmptyModifier.INSTANCE }) {
            content.invoke(c, 0)
        }
    }
}
