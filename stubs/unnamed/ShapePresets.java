// Stand-in for a compose shape preset under the renamed holder ShapePresets.ROUNDED (shapes are not drawn here).
package unnamed;

public final class ShapePresets {
    public static final ShapeSpec ROUNDED = new ShapeSpec();
}
