// Stand-in for kotlin.collections' collectionSizeOrDefault.
package unnamed;

public final class CollectionsJVM {
    public static int collectionSizeOrDefault(Iterable items, int fallback) {
        return ListUtils.collectionSizeOrDefault(items, fallback);
    }
}
