// Stand-in for kotlinx.coroutines.flow.FlowCollector under its shrunk name: the real interface.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface ValueCollector : FlowCollector<Any?>
