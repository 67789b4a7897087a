// Stand-in for kotlin.coroutines.CoroutineContext.Element as the frame clocks implement it: the real one (the context
// is the real CoroutineContext), with its key narrowed to a CoroutineContext.Key<CoroutineContextElement>.
package unnamed

import kotlin.coroutines.CoroutineContext

interface CoroutineContextElement : CoroutineContext.Element {
    override val key: CoroutineContext.Key<CoroutineContextElement>
}
