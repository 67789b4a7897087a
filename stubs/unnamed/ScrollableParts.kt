// Stand-ins for compose-foundation's Scrollable.kt pieces: CanDragCalculation (kind 16: a change drags unless it is
// a mouse's), NoOpScrollScope, DefaultScrollMotionDurationScale (the real MotionDurationScale interface, scale 1),
// UnityDensity (the real Density interface, density and font scale 1), ScrollableElement (a modifier over a
// ScrollableState, Measurable, and an Orientation, ScrollAxis) and SemanticsScrollByBlock (semanticsScrollBy's block:
// scroll the offset, add what the state took to the FloatRef).
package unnamed

import androidx.compose.ui.MotionDurationScale

class CanDragCalculation(private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(change: Any?): Any? = (change as PointerChange).type != MOUSE

    private companion object {
        const val MOUSE = 2
    }
}

class NoOpScrollScope

class DefaultScrollMotionDurationScale(private val kind: Byte) : MotionDurationScale {
    override val scaleFactor: Float get() = 1f
}

class UnityDensity(private val kind: Byte) : Density {
    override val density: Float get() = 1f

    override val fontScale: Float get() = 1f
}

class ScrollableElement(
    @JvmField val state: Measurable,
    @JvmField val orientation: ScrollAxis,
    @JvmField val enabled: Boolean,
    @JvmField val reverseDirection: Boolean,
) : Modifier(emptyList())

class SemanticsScrollByBlock(private val scroller: Scroller, private val offset: Long, private val delta: FloatHolder, completion: Any?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        delta.element += scroller.target.toPixels(scroller.offsetToFloat(offset))
    }
}
