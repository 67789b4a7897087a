// Stand-in for kotlin.collections' listOf(vararg) under the renamed holder ListBuilders.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListBuilders {
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
