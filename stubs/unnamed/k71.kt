// Stand-in for the shrunk merged static holder k71 as the coroutine copies call it: k is Intrinsics.areEqual, z is
// coroutineScope; and as AppUtils calls it, ComposeUtils's rememberComposableLambda (P) and padding forms (O, N, M, L).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object k71 {
    @JvmStatic
    fun k(first: Any?, second: Any?): Boolean = first == second

    suspend fun z(block: suspend CoroutineScope.() -> Unit) = coroutineScope(block)

    @JvmStatic
    fun P(key: Int, block: Any?, composer: Composer): ValueSlot = ComposeUtils.rememberState(key, block, composer)

    @JvmStatic
    fun O(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        ComposeUtils.padEachOrZero(Nodes.modifierOf(modifier), start, top, end, bottom, mask)

    @JvmStatic
    fun N(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        ComposeUtils.padding(Nodes.modifierOf(modifier), start, top, end, bottom)

    @JvmStatic
    fun M(horizontal: Float, vertical: Float, mask: Int, modifier: Modifier?): Modifier =
        ComposeUtils.padSymmetricOrZero(horizontal, vertical, mask, Nodes.modifierOf(modifier))

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun L(modifier: Modifier?, horizontal: Float, vertical: Float): Modifier =
        ComposeUtils.padding(Nodes.modifierOf(modifier), horizontal, vertical, horizontal, vertical)
}
