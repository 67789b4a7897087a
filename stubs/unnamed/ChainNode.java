// Stand-in for Compose ui's Modifier.Node (also ElementNode; NodeBase in Kotlin): its chain links, its detach callback
// and its coroutine scope (main thread, made on first use).
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** Kind bits of this node and of the chain after it, the next node, and the coordinator it is placed by. */
public class ChainNode implements ElementNode {
    public int kindMask;
    public int aggregateMask;
    public ChainNode child;
    public Object coordinator;

    private CoroutineScope scope;

    public void onDetach() {
    }

    public CoroutineScope nodeScope() {
        if (scope == null) {
            scope = new CoroutineScopeHolder(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        }
        return scope;
    }
}
