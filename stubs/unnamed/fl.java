// Stand-in for foundation's Modifier.background(color, shape) under the shrunk holder fl (Backgrounds.background).
package unnamed;

public final class fl {
    public static Modifier j(Modifier modifier, long color, ShapeSpec shape) {
        return Backgrounds.background(Nodes.modifierOf(modifier), color, shape);
    }
}
