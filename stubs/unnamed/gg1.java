// Stand-in for the renamed merged static holder gg1 as text layout calls it: MinLinesConstrainer.from (o), which
// keeps the previous constrainer while direction, style, density and fonts are the same.
package unnamed;

public final class gg1 {
    public static MinLinesConstrainer o(MinLinesConstrainer previous, LayoutDirection direction, TextStyle style,
            Density density, FontLoader fontFamilyResolver) {
        if (previous != null && previous.direction == direction && previous.style == style
                && previous.density.b() == density.b() && previous.density.l() == density.l()
                && previous.fontFamilyResolver == fontFamilyResolver) {
            return previous;
        }
        return new MinLinesConstrainer(direction, style, density, fontFamilyResolver);
    }
}
