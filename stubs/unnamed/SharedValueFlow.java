// Stand-in for kotlinx.coroutines' StateFlowImpl as its collect frame calls it: collect(collector, continuation),
// named emit.
package unnamed;

import kotlin.coroutines.Continuation;

public interface SharedValueFlow {
    Object emit(Object collector, Continuation continuation);
}
