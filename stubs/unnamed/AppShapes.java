// Stand-in for the app theme's shapes (AppTheme.shapes), with the shapes the code reads.
package unnamed;

public final class AppShapes {
    public final ShapeSpec rounded;

    public AppShapes(ShapeSpec rounded) {
        this.rounded = rounded;
    }
}
