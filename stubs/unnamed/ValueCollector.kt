// Stand-in for kotlinx.coroutines.flow.FlowCollector, named ValueCollector: the real interface.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface ValueCollector : FlowCollector<Any?>
