package unnamed;

/** The app theme's colors (AppTheme.colors), as packed compose Colors. */
public final class ColorPalette {
    public final long textColor;
    public final long chipBackground;

    public ColorPalette(long textColor, long chipBackground) {
        this.textColor = textColor;
        this.chipBackground = chipBackground;
    }
}
