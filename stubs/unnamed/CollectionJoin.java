// Stand-in for CollectionsKt.joinToString$default under the renamed holder CollectionJoin: CollectionUtils.
package unnamed;

public final class CollectionJoin extends CollectionUtils {
}
