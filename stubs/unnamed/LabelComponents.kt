// Stand-in for the app's labelled-button composable (LabelComponents.render, restarted by ComposableCall): a
// plain Button showing the label, described by contentDescription, calling onClick.
package unnamed

import android.widget.Button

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
        val c = composer as Composer
        c.emit({ UiNode { Button(it) } }, { node ->
            node.modifier = modifier as? Modifier ?: EmptyModifier.INSTANCE
            val button = node.view as Button
            button.text = label
            button.contentDescription = contentDescription
            button.isAllCaps = false
            button.setOnClickListener { onClick?.invoke() }
        })
    }
}
