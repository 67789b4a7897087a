package unnamed;

/** The app theme's spacing and size tokens (AppTheme.spacing, AppTheme.sizes): the screens use their values inlined. */
public final class AppSpacing {
}
