// Stand-in for the app theme tokens (AppTheme.typography, colors, shapes) as plain values.
package unnamed

import androidx.compose.ui.graphics.Color

object AppTheme {
    @JvmField val typography = AppTypography(TextAppearance(12f))
    @JvmField val colors = ColorPalette(Color(0xFF1C1B1F).value.toLong(), Color(0xFFE8E3EE).value.toLong())
    @JvmField val shapes = AppShapes(ShapeSpec())
}
