// Stand-in for kotlin.collections' CollectionsKt helpers.
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListUtils {
    public static List take(Iterable items, int count) {
        return CollectionsKt.take(items, count);
    }

    public static int collectionSizeOrDefault(Iterable items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }

    public static Object single(List items) {
        return CollectionsKt.single(items);
    }

    public static Object getAt(int index, List items) {
        return CollectionsKt.getOrNull(items, index);
    }

    public static Object firstOrNull(List items) {
        return CollectionsKt.firstOrNull(items);
    }

    /**
     * joinTo(buffer, separator = "\n", transform) with the other arguments at their defaults: the
     * separator is fixed and the default-arguments mask is ignored.
     */
    public static StringBuilder appendJoined(Iterable items, StringBuilder buffer, Function1 transform, int mask) {
        return CollectionsKt.joinTo(items, buffer, "\n", "", "", -1, "...", transform);
    }
}
