// Stand-in for kotlin.jvm.functions.Function2 under its renamed name up0 (root of ComposableBlock, ActionSink), its
// invoke also named g.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface up0 extends Function2<Object, Object, Object> {
    default Object g(Object first, Object second) {
        return invoke(first, second);
    }
}
