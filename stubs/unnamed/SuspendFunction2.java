// Stand-in for a Kotlin suspend function type of one parameter (a Function2 taking the continuation last).
package unnamed;

import kotlin.jvm.functions.Function2;

public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
