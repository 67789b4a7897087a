/*
 * Supplies values for an AnchoredState through a single invoke() whose branch is chosen by the
 * kind byte. Kinds 0 and 1 prefer a pending value and otherwise fall back to currentValue or an
 * anchor derived from the offset.
 */
package unnamed;

/**
 * Kinds 0 and 1 resolve a target value, kind 2 returns the anchors, and any other kind returns a
 * snapshot. Kinds 9 to 11 make the inbox screen's saved states: the open search's query, the draft and
 * the search filter.
 */
public final class ValueSupplier implements ActionCallback {
    public final byte kind;

    public final AnchoredState owner;

    public ValueSupplier(AnchoredState state, byte b) {
        this.kind = b;
        this.owner = state;
    }

    public ValueSupplier(byte b) {
        this(null, b);
    }

    @Override
    public final Object invoke() {
        if (this.kind >= 9) {
            // Kinds of 9 and above are handled before the switch and never read owner, so the
            // one-argument constructor suits them; kind 10 starts as the empty string and the
            // others start as null.
            return StateFactory.mutable(this.kind == 10 ? "" : null);
        }
        AnchoredState state = this.owner;
        switch (this.kind) {
            case 0:
                Object value = state.pendingValue.getValue();
                if (value != null) {
                    return value;
                }
                // A NaN offset skips target computation and returns currentValue.
                float h = state.offset.floatValue();
                if (Float.isNaN(h)) {
                    return state.currentValue.getValue();
                }
                // With a numeric offset, computeTarget receives that offset, 0.0f and the current
                // value.
                return state.computeTarget(h, 0.0f, state.currentValue.getValue());
            case 1:
                Object value2 = state.pendingValue.getValue();
                if (value2 != null) {
                    return value2;
                }
                float h2 = state.offset.floatValue();
                if (Float.isNaN(h2)) {
                    return state.currentValue.getValue();
                }
                Object value3 = state.currentValue.getValue();
                AnchorSet anchors = state.getAnchors();
                float position = anchors.positionOf(value3);
                // The current value is kept when its anchor sits exactly at the offset or has no
                // position.
                if (position == h2 || Float.isNaN(position)) {
                    return value3;
                }
                // The search direction follows the offset: with current at 0 and offset 120 it
                // asks closestAnchor(120, true), and with an offset below the current position it
                // asks with false; a null result keeps the current value.
                if (position < h2 && (value2 = anchors.closestAnchor(h2, true)) == null) {
                    return value3;
                }
                if (position < h2) {
                    return value2;
                }
                Object value4 = anchors.closestAnchor(h2, false);
                return value4 == null ? value3 : value4;
            case 2:
                return state.getAnchors();
            default:
                // Kinds 3 to 8 also reach this branch and get a snapshot of the anchors with the
                // target value.
                return new AnchorSnapshot(state.getAnchors(), state.targetValue.getValue());
        }
    }
}
