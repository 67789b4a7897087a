package unnamed;

/** The app theme's colors as AppUtils reads them (ColorPalette is the palette made), as packed compose Colors. */
public abstract class AppColors {
    public final long textPrimary;
    public final long textSecondary;
    public final long textMuted;
    public final long textFaint;
    public final long error;
    public final long surface;

    protected AppColors(long textPrimary, long textSecondary, long textMuted, long textFaint, long error, long surface) {
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textMuted = textMuted;
        this.textFaint = textFaint;
        this.error = error;
        this.surface = surface;
    }
}
