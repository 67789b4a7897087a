// Stand-in for compose-foundation's text layout helpers as text layout calls them: Float.ceilToIntPx and
// finalConstraints, the constraints a paragraph is laid out with.
package unnamed;

public final class TextDelegate {
    public static int ceilToIntPx(float value) {
        return (int) Math.ceil(value);
    }

    /**
     * Width bounded only when the text wraps or ellipsizes (overflow 2, 4, 5) and the constraints bound it; within
     * that, the fixed width, else the text's widest line; any height up to the constraints' maximum.
     */
    public static long finalConstraints(long constraints, boolean softWrap, int overflow, float maxIntrinsicWidth) {
        int minWidth = Constraints.minWidth(constraints);
        int maxWidth = Constraints.maxWidth(constraints);
        boolean ellipsis = overflow == 2 || overflow == 4 || overflow == 5;
        if (!(softWrap || ellipsis) || maxWidth == Integer.MAX_VALUE) {
            maxWidth = Integer.MAX_VALUE;
        }
        int width = minWidth == maxWidth ? maxWidth : ValueHelpers.clamp(ceilToIntPx(maxIntrinsicWidth), minWidth, maxWidth);
        return ConstraintsKt.Constraints(0, width, 0, Constraints.maxHeight(constraints));
    }
}
