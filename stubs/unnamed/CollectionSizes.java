// Stand-in for CollectionsKt.collectionSizeOrDefault under the renamed holder CollectionSizes: CollectionUtils.
package unnamed;

public final class CollectionSizes extends CollectionUtils {
}
