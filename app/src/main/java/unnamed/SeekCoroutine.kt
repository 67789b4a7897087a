package unnamed

suspend fun SeekCoroutine(mode: Byte, player: Any?, targetValue: Any?, target: Any?): Any? = when (mode) {
    0.toByte() -> {
        val nd = target as nd3
        val qs = player as qs2
        k71.z(dt0(qs, targetValue, nd, null, 3.toByte()))
        nd.i()
        Unit
    }
    1.toByte() -> {
        val nd = target as nd3
        val qs = player as qs2
        val e = targetValue
        qs.x()
        val f: e62 = qs.b
        qs.m = Long.MIN_VALUE
        qs.D(0.0F)

        // The comparison must come before f.value is overwritten below. Equal to qs.c gives -4,
        // equal to the previous f gives -5, otherwise -3.
        val index = if (e == qs.c.value) -4.0F
                    else if (e == f.value) -5.0F
                    else -3.0F

        nd.p(e)
        nd.n(0L)
        f.value = e
        qs.D(0.0F)
        qs.r(e)
        nd.j(index)

        // Only the -3 case calls qs.G.
        if (index == -3.0F) {
            qs.G()
        }

        nd.i()
        Unit
    }
    else -> {
        val founder = player as x3
        founder.h(targetValue)

        val uc = q3(founder, 3.toByte())
        val migration = h(target as wp0, founder, null, 4.toByte())

        i51.u0(uc, migration)
        Unit
    }
}
