// Stand-in for kotlin.jvm.functions.Function6: the real interface.
package unnamed;

import kotlin.jvm.functions.Function6;

public interface SixArgFunction extends Function6<Object, Object, Object, Object, Object, Object, Object> {
}
