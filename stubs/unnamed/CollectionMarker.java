// Stand-in for kotlin.jvm.internal.markers.KMutableIterator under the renamed name CollectionMarker: the real marker.
package unnamed;

import kotlin.jvm.internal.markers.KMutableIterator;

public interface CollectionMarker extends KMutableIterator {
}
