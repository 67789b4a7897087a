// Stand-in for material3's ripple color node and what it reads: the user color setting, currentValueOf on the
// node's composition locals, LocalRippleConfiguration (RippleConfiguration.color) and LocalContentColor.
package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

class ColorNode(@JvmField val settings: Settings, @JvmField val locals: CompositionLocalMap) {
    class Settings(@JvmField val source: Any?)
}

class ColorSetting(@JvmField val color: Long)

class PreferredColor(@JvmField val value: Long)

object PreferredColorLocal {
    @JvmField
    val local: ProvidableCompositionLocal<PreferredColor?> = compositionLocalOf { null }
}

object ContentColorLocal {
    @JvmField
    val local: ProvidableCompositionLocal<ColorValue> = compositionLocalOf { ColorValue(Color.Black.value.toLong()) }
}

object NodeLocals {
    fun <T> current(node: ColorNode, local: CompositionLocal<T>): T = node.locals[local]
}
