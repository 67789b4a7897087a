// Stand-in for compose-foundation's AnchoredDraggableState: the current, target and pending values as real snapshot
// state, the drag offset (NaN before the first layout) and the anchors.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class AnchoredState {
    public final MutableState<Object> currentValue;
    public final MutableState<Object> targetValue;
    public final MutableState<Object> pendingValue =
            SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public Float offset = Float.NaN;
    public final AnchorSet anchors;

    public AnchoredState(Object initialValue, AnchorSet anchors) {
        currentValue = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        targetValue = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.anchors = anchors;
    }

    public AnchorSet getAnchors() {
        return anchors;
    }

    /**
     * The value to settle at from offset: the nearest anchor in the direction of a non-zero velocity, else the
     * nearest anchor either way; current when no anchor qualifies.
     */
    public Object computeTarget(float offset, float velocity, Object current) {
        Object above = anchors.closestAnchor(offset, true);
        Object below = anchors.closestAnchor(offset, false);
        Object target;
        if (velocity > 0) {
            target = above;
        } else if (velocity < 0) {
            target = below;
        } else if (above == null || below == null) {
            target = above != null ? above : below;
        } else {
            target = anchors.positionOf(above) - offset < offset - anchors.positionOf(below) ? above : below;
        }
        return target == null ? current : target;
    }
}
