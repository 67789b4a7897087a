// Stand-in for kotlin.collections.CollectionsKt.throwIndexOverflow under the renamed holder MathUtils.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class MathUtils {
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
