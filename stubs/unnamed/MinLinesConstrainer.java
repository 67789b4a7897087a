// Stand-in for compose-foundation's MinLinesConstrainer under the same name: raises the minimum height of
// constraints to fit a number of lines in its direction, style and density.
package unnamed;

public final class MinLinesConstrainer {
    public final LayoutDirection direction;
    public final TextStyle style;
    public final Density density;
    public final FontLoader fontFamilyResolver;
    public final float lineHeight;

    public MinLinesConstrainer(LayoutDirection direction, TextStyle style, Density density, FontLoader fontFamilyResolver) {
        this.direction = direction;
        this.style = style;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        lineHeight = MultiParagraphIntrinsics.paintFor(density).getFontSpacing();
    }

    /** Keeps the previous constrainer while direction, style, density and fonts are the same. */
    public static MinLinesConstrainer from(MinLinesConstrainer previous, LayoutDirection direction, TextStyle style,
            Density density, FontLoader fontFamilyResolver) {
        if (previous != null && previous.direction == direction && previous.style == style
                && previous.density.getDensity() == density.getDensity() && previous.density.getFontScale() == density.getFontScale()
                && previous.fontFamilyResolver == fontFamilyResolver) {
            return previous;
        }
        return new MinLinesConstrainer(direction, style, density, fontFamilyResolver);
    }

    /** coerceMinLines: the minimum height at least minLines lines, within the maximum height. */
    public long coerceMinLines(int minLines, long constraints) {
        int maxHeight = Constraints.maxHeight(constraints);
        int minHeight = Math.min(Math.max(Constraints.minHeight(constraints), TextDelegate.ceilToIntPx(lineHeight * minLines)), maxHeight);
        return ConstraintsKt.Constraints(Constraints.minWidth(constraints), Constraints.maxWidth(constraints), minHeight, maxHeight);
    }
}
