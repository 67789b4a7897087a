// Stand-in for compose-ui's vector PathComponent: its fill and stroke brushes.
package unnamed;

public abstract class PathElement extends VectorElement {
    public BrushSpec fill;
    public BrushSpec stroke;
}
