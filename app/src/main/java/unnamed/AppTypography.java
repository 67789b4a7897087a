package unnamed;

/** The app theme's text styles (AppTheme.typography). */
public final class AppTypography {
    public final TextAppearance label;

    public AppTypography(TextAppearance label) {
        this.label = label;
    }
}
