// Stand-in for compose's shape presets: a rounded shape and RectangleShape (shapes are not drawn here).
package unnamed;

public final class ShapePresets {
    public static final ShapeSpec ROUNDED = new ShapeSpec();
    public static final ShapeSpec RECTANGLE = new ShapeSpec();
}
