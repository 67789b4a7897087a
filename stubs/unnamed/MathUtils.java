// Stand-in for kotlin.collections.CollectionsKt.throwIndexOverflow: hands on to the real one.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class MathUtils {
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
