package unnamed

object PlayerFactory {
    val playerCatalog: dq2 = dq2(16.toByte())
    val trackCatalog: ir2 = ir2()
    val sessionTimer: t90 = t90(1.toByte())
    val trackStore: r42 = r42(1.toByte())

    fun createPlayer(state: g93, settings: w22, enabled: Boolean, reversed: Boolean): Modifier =
        hr2(state, settings, enabled, reversed)

    suspend fun awaitPosition(scroller: yr2, offset: Long): lz1 {
        val delta = hj2()
        val block = l92(scroller, offset, delta, null)
        scroller.f(MutatePriority.Default, block)
        // This runs only after scroller.f returns, so it reads the delta.f that block l92 left.
        val result: Long = scroller.h(delta.f)
        return lz1(result)
    }
}
