/*
 * Moves a PagerController one page back (caseId 0) or one page forward (1), or runs a scroll with
 * a SuspendAction (any other value), each as a suspend lambda. The started flag separates the
 * first pass from a resume after a PagerHelper call has suspended.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Suspend-lambda continuations that move a [PagerController] one page back, one page forward, or scroll it. */
class PagerStepContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    val caseId: Byte
    val pager: PagerController
    /**
     * Set before the PagerHelper call, so a resume only checks the result and returns Unit.
     */
    var started = false

    constructor(
        pager: PagerController,
        completion: Continuation<*>?,
        caseId: Byte,
    ) : super(2, completion) {
        this.caseId = caseId
        this.pager = pager
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<*>?, p1) as PagerStepContinuation).invokeSuspend(Unit)

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> =
        PagerStepContinuation(pager, completion, caseId)

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            0 -> {
                if (started) {
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    started = true
                    // On the first page, currentPage 0 gives target -1, so no animation runs and
                    // Unit is returned at once.
                    val target = pager.currentPage - 1
                    if (target >= 0 && PagerHelper.animateToPage(pager, target, this) === suspended) return suspended
                }
                return unit
            }
            1 -> {
                if (started) {
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    started = true
                    val target = pager.currentPage + 1
                    // With pageCount 5 and currentPage 4, target 5 fails the bound check and the
                    // pager stays where it is.
                    if (target < pager.pageCount && PagerHelper.animateToPage(pager, target, this) === suspended) return suspended
                }
                return unit
            }
            else -> {
                if (started) {
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    started = true
                    // The scroll runs at MutatePriority.Default; if it completes without
                    // suspending, Unit is returned directly.
                    if (PagerHelper.scroll(pager, MutatePriority.Default, SuspendAction(2, null, 3), this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
