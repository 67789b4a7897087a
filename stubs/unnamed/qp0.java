// Stand-in for kotlin.jvm.functions.Function1 under its renamed name qp0 (root of UnaryFunction, Callback, ClickCallback).
package unnamed;

import kotlin.jvm.functions.Function1;

public interface qp0 extends Function1<Object, Object> {
}
