// Stand-in for compose-foundation's DraggableAnchors: a position for each value.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnchorSet {
    public final Map<Object, Float> positions = new LinkedHashMap<>();

    /** The value's position, or NaN when it has no anchor. */
    public float positionOf(Object value) {
        Float position = positions.get(value);
        return position == null ? Float.NaN : position;
    }

    /** The value whose anchor is nearest to position, above it (searchUpwards) or at or below it; null when none. */
    public Object closestAnchor(float position, boolean searchUpwards) {
        Object closest = null;
        float distance = Float.POSITIVE_INFINITY;
        for (Map.Entry<Object, Float> entry : positions.entrySet()) {
            float delta = searchUpwards ? entry.getValue() - position : position - entry.getValue();
            if (delta >= 0 && delta < distance) {
                distance = delta;
                closest = entry.getKey();
            }
        }
        return closest;
    }
}
