// Stand-in for kotlin.jvm.internal.markers.KMutableIterator: the real marker.
package unnamed;

import kotlin.jvm.internal.markers.KMutableIterator;

public interface CollectionMarker extends KMutableIterator {
}
