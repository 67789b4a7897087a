// Stand-in for kotlin.jvm.functions.Function0 under its renamed name fp0 (root of Action, ActionCallback, Clock).
package unnamed;

import kotlin.jvm.functions.Function0;

public interface fp0 extends Function0<Object> {
    /** invoke, under its shrunk name. */
    default Object a() {
        return invoke();
    }
}
