// Stand-in for compose-ui's value-less node operation type under its shrunk name v4 (NodeAction).
package unnamed;

import kotlin.jvm.functions.Function1;

public interface v4 extends Function1<Object, Object> {
}
