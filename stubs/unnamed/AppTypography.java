// Stand-in for the app theme's text styles (AppTheme.typography), with the styles the code reads.
package unnamed;

public final class AppTypography {
    public final TextAppearance label;

    public AppTypography(TextAppearance label) {
        this.label = label;
    }
}
