// Stand-in for kotlin.jvm.functions.Function2 (a suspend lambda's shape) under the name the code uses.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
