package unnamed;

/** The app theme's shapes (AppTheme.shapes). */
public final class AppShapes {
    public final ShapeSpec rounded;

    public AppShapes(ShapeSpec rounded) {
        this.rounded = rounded;
    }
}
