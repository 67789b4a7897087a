// Stand-in for kotlin.jvm.functions.Function0 under the name the code uses for it.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Clock extends Function0<Object> {
}
