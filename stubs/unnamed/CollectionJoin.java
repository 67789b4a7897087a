// Stand-in for CollectionsKt.joinToString$default, which it inherits from CollectionUtils.
package unnamed;

public final class CollectionJoin extends CollectionUtils {
}
