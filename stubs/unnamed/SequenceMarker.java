// Stand-in for kotlin.jvm.internal.markers.KMappedMarker under the renamed name SequenceMarker: the real marker.
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface SequenceMarker extends KMappedMarker {
}
