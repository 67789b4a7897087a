// Stand-in for compose-foundation's BackgroundKt.background(color, shape).
package unnamed;

public final class Backgrounds {
    public static Modifier background(Modifier modifier, long color, ShapeSpec shape) {
        // The shape is dropped, unlike compose-foundation, which paints the color in that shape.
        return Nodes.modifierOf(modifier).plus(new Modifier.Background(color));
    }
}
