/*
 * Adds a chip background to the shared colors; the text color is passed up to the parent and also
 * kept in this class's own field.
 */
package unnamed;

/** The app theme's colors (AppTheme.colors), as packed compose Colors. */
public final class ColorPalette extends AppColors {
    public final long textColor;
    public final long chipBackground;

    public ColorPalette(long textColor, long chipBackground, long textSecondary, long textMuted, long textFaint, long error,
            long surface) {
        super(textColor, textSecondary, textMuted, textFaint, error, surface);
        this.textColor = textColor;
        this.chipBackground = chipBackground;
    }
}
