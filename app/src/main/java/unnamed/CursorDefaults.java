package unnamed;

/** The default route's holder; reading its companion only initialises the route classes. */
public final class CursorDefaults {
    public static final CursorDefaultsCompanion Companion = new CursorDefaultsCompanion();
}
