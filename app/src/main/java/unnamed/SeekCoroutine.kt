/*
 * Dispatches on mode to one of three suspend actions on a transition or drag state, each ending
 * with Unit. Mode 0 animates a seekable state toward targetValue inside a child scope; mode 1 ends
 * running animations and snaps state and transition to targetValue with zero play time and
 * fraction; any other mode sets an anchored drag target and runs a restartable drag block.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun SeekCoroutine(mode: Byte, player: Any?, targetValue: Any?, target: Any?): Any? = when (mode) {
    0.toByte() -> {
        val nd = target as Transition
        val qs = player as SeekableTransitionState
        // coroutineScope returns only when the block and its children finish, so onTransitionEnd
        // runs after the animation; if the block throws, onTransitionEnd is skipped.
        coroutineScope(SeekableAnimateToBlock(qs, targetValue, nd, null, 3.toByte()))
        nd.onTransitionEnd()
        Unit
    }
    1.toByte() -> {
        val nd = target as Transition
        val qs = player as SeekableTransitionState
        val e = targetValue
        qs.endAllAnimations()
        val f: MutableValue = qs.targetState
        qs.lastFrameTimeNanos = Long.MIN_VALUE
        qs.setFraction(0.0F)

        // The comparison must come before f.value is overwritten below. Equal to qs.currentState gives -4,
        // equal to the previous f gives -5, otherwise -3.
        val index = if (e == qs.currentState.value) -4.0F
                    else if (e == f.value) -5.0F
                    else -3.0F

        nd.updateTarget(e)
        nd.setPlayTimeNanos(0L)
        f.value = e
        qs.setFraction(0.0F)
        qs.setCurrentState(e)
        nd.resetAnimationFraction(index)

        // Only the -3 case calls qs.waitForCompositionAfterTargetStateChange.
        if (index == -3.0F) {
            qs.waitForCompositionAfterTargetStateChange()
        }

        nd.onTransitionEnd()
        Unit
    }
    else -> {
        val founder = player as AnchoredDragState
        founder.setDragTarget(targetValue)

        val uc = AnchoredDragInputs(founder, 3.toByte())
        val migration = AnchoredDragBlock(target as DragInputReceiver, founder, null, 4.toByte())

        FoundationHelpers.restartable(uc, migration)
        Unit
    }
}
