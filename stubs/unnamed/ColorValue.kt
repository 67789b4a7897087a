// Stand-in for compose ui-graphics' Color boxed (value is the packed color long), with its companion's statics.
package unnamed

import androidx.compose.ui.graphics.Color

class ColorValue(@JvmField val value: Long) {
    companion object {
        /** The packed long of Color.Unspecified. */
        const val UNSPECIFIED: Long = 16L

        /** The real Color companion this class's statics stand for. */
        @JvmField
        val TYPE: Any = Color.Companion

        @JvmField
        val preset: ColorValue = ColorValue(UNSPECIFIED)

        @JvmStatic
        fun red(color: Long): Float = Color(color.toULong()).red

        @JvmStatic
        fun green(color: Long): Float = Color(color.toULong()).green

        @JvmStatic
        fun blue(color: Long): Float = Color(color.toULong()).blue
    }
}
