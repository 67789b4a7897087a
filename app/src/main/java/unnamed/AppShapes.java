/*
 * The theme's shapes; card is the same ShapeSpec as rounded.
 */
package unnamed;

/** The app theme's shapes (AppTheme.shapes). */
public final class AppShapes {
    public final ShapeSpec rounded;
    public final ShapeSpec card;

    public AppShapes(ShapeSpec rounded) {
        this.rounded = rounded;
        this.card = rounded;
    }
}
