/*
 * Keeps four shared objects built from fixed byte arguments and builds a scroll modifier from
 * state, axis and two flags. awaitPosition hands a fresh FloatHolder to the scroll block, suspends
 * in scroller.scroll at default priority, then packs the holder's final float as an offset.
 */
package unnamed

object PlayerFactory {
    val playerCatalog: CanDragCalculation = CanDragCalculation(16.toByte())
    val trackCatalog: NoOpScrollScope = NoOpScrollScope()
    val sessionTimer: DefaultScrollMotionDurationScale = DefaultScrollMotionDurationScale(1.toByte())
    val trackStore: UnityDensity = UnityDensity(1.toByte())

    fun createPlayer(state: Measurable, settings: ScrollAxis, enabled: Boolean, reversed: Boolean): Modifier =
        ScrollableElement(state, settings, enabled, reversed)

    suspend fun awaitPosition(scroller: Scroller, offset: Long): PackedValue {
        val delta = FloatHolder()
        val block = SemanticsScrollByBlock(scroller, offset, delta, null)
        scroller.scroll(MutatePriority.Default, block)
        // This runs only after scroller.scroll returns, so it reads the delta.element that block SemanticsScrollByBlock left.
        val result: Long = scroller.floatToOffset(delta.element)
        return PackedValue(result)
    }
}
