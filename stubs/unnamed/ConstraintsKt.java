// Stand-in for compose ui-unit's ConstraintsKt under the same holder name: Constraints(...) is the real one;
// constrain (of a packed size, width high, height low) keeps each side within its bounds.
package unnamed;

public final class ConstraintsKt {
    public static long Constraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return androidx.compose.ui.unit.ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static long constrain(long constraints, long size) {
        int width = ValueHelpers.clamp((int) (size >> 32), Constraints.minWidth(constraints), Constraints.maxWidth(constraints));
        int height = ValueHelpers.clamp((int) size, Constraints.minHeight(constraints), Constraints.maxHeight(constraints));
        return (long) width << 32 | height & 0xffffffffL;
    }
}
