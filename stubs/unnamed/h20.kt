// Stand-in for kotlin.coroutines.CoroutineContext.Element under the renamed name CoroutineContextElement, and its Key
// under the shrunk name g20: the real ones (the context is the real CoroutineContext),
// with the element's plus, get, fold and minusKey also under the shrunk names l, o, s and w.
package unnamed

import kotlin.coroutines.CoroutineContext

interface g20 : CoroutineContext.Key<CoroutineContextElement>

interface CoroutineContextElement : CoroutineContext.Element {
    override val key: g20

    fun l(context: CoroutineContext): CoroutineContext

    fun o(key: g20): CoroutineContextElement?

    fun s(operation: Function2<Any?, Any?, Any?>, initial: Any?): Any?

    fun w(key: g20): CoroutineContext
}
