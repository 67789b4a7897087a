package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
/**
 * Reads events from the scope with PointerEventPass.Main and acts on those whose first entry has type equal to 2.
 */
class CollectorCoroutine(
    val listener: CoroutineScope2,
    val creator: TooltipState,
    completion: Continuation<Any?>?,
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var pass: PointerEventPass? = null
    var resumed = false
    var outerCoroutine: Continuation<Any?>? = null

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val receiver = scope as AwaitPointerEventScope
        (create(completion as Continuation<Any?>, receiver) as CollectorCoroutine).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val instance = CollectorCoroutine(listener, creator, completion)
        instance.outerCoroutine = value as Continuation<Any?>
        return instance
    }

    override fun invokeSuspend(closure: Any?): Any? {
        val resumed = this.resumed
        val pass: PointerEventPass?
        val scope: AwaitPointerEventScope
        var outcome = closure
        var suspended: Any
        if (resumed) {
            if (!resumed) {
                Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            pass = this.pass
            scope = this.outerCoroutine as AwaitPointerEventScope
            Results.throwOnFailure(outcome)
        } else {
            Results.throwOnFailure(outcome)
            scope = this.outerCoroutine as AwaitPointerEventScope
            // pass is fixed to PointerEventPass.Main and reused for every scope.awaitPointerEvent call.
            pass = PointerEventPass.Main
            this.outerCoroutine = scope
            this.pass = pass
            this.resumed = true
            outcome = scope.awaitPointerEvent(pass, this)
            suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        do {
            val event = outcome as PointerEvent
            if ((event.changes[0] as PointerChange).type == 2) {
                val kind = event.type
                val creator = this.creator
                // Kind 4 passes a block built from creator to Coroutines.launch with listener, and kind 5
                // calls creator.dismiss(). Other kinds do nothing.
                if (kind == 4.toByte()) {
                    val block = ShowTooltipBlock(creator, null, 2)
                    Coroutines.launch(listener, null, null, block, 3)
                } else if (kind == 5.toByte()) {
                    creator.dismiss()
                }
            }
            // The fields are rewritten before each scope.awaitPointerEvent, so a resume continues this loop.
            this.outerCoroutine = scope
            this.pass = pass
            this.resumed = true
            outcome = scope.awaitPointerEvent(pass, this)
            suspended = COROUTINE_SUSPENDED
        } while (outcome !== suspended)
        return suspended
    }
}
