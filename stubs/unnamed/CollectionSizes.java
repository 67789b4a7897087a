// Stand-in for CollectionsKt.collectionSizeOrDefault, which it inherits from CollectionUtils.
package unnamed;

public final class CollectionSizes extends CollectionUtils {
}
