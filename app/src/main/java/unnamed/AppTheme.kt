package unnamed

import androidx.compose.ui.graphics.Color

/** The app theme's tokens (typography, colors, shapes) as plain values. */
object AppTheme {
    @JvmField val typography = AppTypography(TextAppearance(12f))
    @JvmField val type = typography
    @JvmField val colors = ColorPalette(
        Color(0xFF1C1B1F).value.toLong(), Color(0xFFE8E3EE).value.toLong(), Color(0xFF49454F).value.toLong(),
        Color(0xFF6B6770).value.toLong(), Color(0xFF8A8590).value.toLong(), Color(0xFFB3261E).value.toLong(),
        Color(0xFFF4F1F7).value.toLong(),
    )
    @JvmField val shapes = AppShapes(ShapeSpec())
    @JvmField val spacing = AppSpacing()
    @JvmField val sizes = AppSpacing()

    /** Light tints that tell tones and a control's states apart; dark text stays readable on each. */
    @JvmField val primaryTint = Color(0xFFBBDEFB).value.toLong()
    @JvmField val dangerTint = Color(0xFFFFCDD2).value.toLong()
    @JvmField val warningTint = Color(0xFFFFE0B2).value.toLong()
    @JvmField val doneTint = Color(0xFFC8E6C9).value.toLong()
    @JvmField val protoTint = Color(0xFFE1BEE7).value.toLong()
    @JvmField val neutralTint = Color(0xFFEEEEEE).value.toLong()
    @JvmField val selectedTint = Color(0xFFC5CAE9).value.toLong()
    @JvmField val mutedText = Color(0xFF6B6770).value.toLong()
    @JvmField val iconColor = Color(0xFF49454F).value.toLong()

    /** The tint of a tone: questions blue, stopped red, done green, prototypes violet, the rest grey. */
    @JvmStatic
    fun toneTint(tone: StepTone?): Long = when (tone) {
        StepTone.Question -> primaryTint
        StepTone.Stopped -> dangerTint
        StepTone.Done -> doneTint
        StepTone.Proto -> protoTint
        else -> neutralTint
    }
}

/** The inbox screen's theme tokens. */
class ThemeTokens(@JvmField val mutedText: Long)

object InboxTheme {
    @JvmField val tokens = ThemeTokens(AppTheme.mutedText)
}
