// Stand-ins for compose-foundation's Scrollable.kt pieces under shrunk names: dq2 kind 16 is CanDragCalculation (a
// change drags unless it is a mouse's), ir2 NoOpScrollScope, t90 the default MotionDurationScale (the real
// interface, scale 1), r42 a unit Density (the real interface), g93 the ScrollableState (Measurable), w22 the
// Orientation (ScrollAxis), hr2 ScrollableElement (a modifier), hj2 a FloatRef (its element named f), l92 the
// semantics scrollBy block (scroll the offset, add what the state took), lz1 a boxed Offset (PackedValue).
package unnamed

import androidx.compose.ui.MotionDurationScale

class dq2(private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(change: Any?): Any? = (change as PointerChange).type != MOUSE

    private companion object {
        const val MOUSE = 2
    }
}

class ir2

class t90(private val kind: Byte) : MotionDurationScale {
    override val scaleFactor: Float get() = 1f
}

class r42(private val kind: Byte) : Density {
    override val density: Float get() = 1f

    override val fontScale: Float get() = 1f
}

typealias g93 = Measurable

typealias w22 = ScrollAxis

class hr2(
    @JvmField val state: g93,
    @JvmField val orientation: w22,
    @JvmField val enabled: Boolean,
    @JvmField val reverseDirection: Boolean,
) : Modifier(emptyList())

class hj2 {
    @JvmField var f = 0f
}

class l92(private val scroller: yr2, private val offset: Long, private val delta: hj2, completion: Any?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        delta.f += scroller.target.toPixels(scroller.offsetToFloat(offset))
    }
}

typealias lz1 = PackedValue
