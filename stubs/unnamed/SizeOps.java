// Stand-in for CollectionsKt.collectionSizeOrDefault under the renamed holder SizeOps: CollectionUtils.
package unnamed;

public final class SizeOps extends CollectionUtils {
}
