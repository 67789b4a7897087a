// Stand-in for compose-foundation's PagerState.animateScrollToPage and PagerState.scroll in their compiled
// (continuation-passing) form, and for the suspend lambda class SuspendAction (one class for several lambdas, picked
// by kind), whose kind 3 is the empty scroll body. The stand-in pager neither animates nor flings: a page change
// settles at once, and a scroll has nothing running to stop.
package unnamed

typealias PagerController = PagerScrollState

object PagerHelper {
    @JvmStatic
    fun animateToPage(pager: PagerScrollState, page: Int, completion: Continuation<*>): Any? {
        pager.currentPage = page
        return Unit
    }

    @JvmStatic
    fun scroll(pager: PagerScrollState, priority: MutatePriority, block: SuspendAction, completion: Continuation<*>): Any? = Unit
}

class SuspendAction(val arity: Int, val completion: Continuation<*>?, val kind: Byte)
