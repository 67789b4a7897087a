// Stand-in for CoroutineContext.Element's default members (DefaultImpls) under the shrunk holder f40: z is plus, p
// get and x minusKey of an element, each the real one.
package unnamed

import kotlin.coroutines.CoroutineContext

object f40 {
    @JvmStatic
    fun z(element: CoroutineContextElement, context: CoroutineContext): CoroutineContext = element.plus(context)

    @JvmStatic
    fun p(element: CoroutineContextElement, key: g20): CoroutineContextElement? = element[key]

    @JvmStatic
    fun x(element: CoroutineContextElement, key: g20): CoroutineContext = element.minusKey(key)
}
