// Stand-in for kotlin.jvm.internal.markers.KMappedMarker: the real marker.
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface SequenceMarker extends KMappedMarker {
}
