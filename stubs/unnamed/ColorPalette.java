// Stand-in for the app theme's colors (AppTheme.colors, packed compose Colors), with the colors the code reads.
package unnamed;

public final class ColorPalette {
    public final long textColor;
    public final long chipBackground;

    public ColorPalette(long textColor, long chipBackground) {
        this.textColor = textColor;
        this.chipBackground = chipBackground;
    }
}
