// Stand-in for kotlinx.coroutines' CoroutineScope under the name the Java code types it by.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : CoroutineScope
