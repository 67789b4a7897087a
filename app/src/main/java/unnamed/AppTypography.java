/*
 * The theme's text styles. Only label comes from the caller; the rest are fixed sizes, and caption
 * and note are both 13.
 */
package unnamed;

/** The app theme's text styles (AppTheme.typography, also AppTheme.type). */
public final class AppTypography {
    public final TextAppearance label;
    public final TextAppearance small;
    public final TextAppearance title;
    public final TextAppearance body;
    public final TextAppearance heading;
    public final TextAppearance caption;
    public final TextAppearance note;

    /**
     * AppTheme passes a 12 label, the same size as small.
     */
    public AppTypography(TextAppearance label) {
        this.label = label;
        this.small = new TextAppearance(12f);
        this.title = new TextAppearance(22f);
        this.body = new TextAppearance(16f);
        this.heading = new TextAppearance(18f);
        this.caption = new TextAppearance(13f);
        this.note = new TextAppearance(13f);
    }
}
