// Stand-in for CollectionsKt.collectionSizeOrDefault: the same as CollectionUtils.
package unnamed;

public final class SizeOps extends CollectionUtils {
}
