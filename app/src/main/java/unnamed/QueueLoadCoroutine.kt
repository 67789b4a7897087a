package unnamed

import java.util.concurrent.CancellationException

suspend fun QueueLoadCoroutine(mode: Byte, source: Any?, listener: Any?, target: r53) {
    when (mode) {
        0.toByte() -> {
            // Runs the block once per gesture while the context stays active.
            val context = source as h20
            val block = listener as suspend (r53) -> Any?
            val state = target
            // The block is rerun and the state finalized each time, until bo1.S reports the
            // context inactive.
            while (bo1.S(context)) {
                try {
                    block(state)
                    bo1.x(state, ga2.Final)
                } catch (e: CancellationException) {
                    // A cancellation is swallowed while the context is still active; once it is
                    // inactive, the cancellation propagates.
                    if (!bo1.S(context)) throw e
                    bo1.x(state, ga2.Final)
                }
            }
        }
        1.toByte() -> {
            // Reports a press on the first down and a release once that pointer is no longer pressed.
            val tracker = listener as PressTracker
            val state = target
            val down = z63.b(state) as ma2
            tracker.onPress()
            while (true) {
                val event = state.a(ga2.Main) as fa2
                // The release is reported only when no change both matches the first down under
                // jf1.k and still has d set.
                val stillPressed = event.a.any { change ->
                    jf1.k((change as ma2).a, down.a) && change.d
                }
                if (!stillPressed) break
            }
            tracker.onRelease()
        }
        else -> {
            val pass = source as ga2
            val result = listener as kj2
            val state = target
            while (true) {
                val event = state.a(pass) as fa2
                val changes = event.a
                // Checks run in this order and stop at the first match: all changes pass af1.j,
                // then event.c equals 2, then a change is consumed or af1.u holds.
                if (changes.all { af1.j(it as ma2) }) {
                    result.f = yl1(changes[0] as ma2)
                    break
                }
                if (event.c == 2) {
                    result.f = zl1.a
                    break
                }
                if (changes.any { (it as ma2).b() || af1.u(it, state.j.C, state.c()) }) {
                    result.f = xl1.a
                    break
                }
                // A second read at the Final pass also ends with xl1.a if any change there is
                // consumed.
                val consumeCheck = state.a(ga2.Final) as fa2
                if (consumeCheck.a.any { (it as ma2).b() }) {
                    result.f = xl1.a
                    break
                }
            }
        }
    }
}
