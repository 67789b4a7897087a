// Stand-in for kotlin.Pair as the anchored-drag state hands out its anchors with its target value (AnchorSnapshot).
package unnamed;

public final class AnchorSnapshot {
    public final AnchorSet anchors;
    public final Object targetValue;

    public AnchorSnapshot(AnchorSet anchors, Object targetValue) {
        this.anchors = anchors;
        this.targetValue = targetValue;
    }
}
