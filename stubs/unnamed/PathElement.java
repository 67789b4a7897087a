// Stand-in for compose-ui's vector PathComponent under the renamed name PathElement: its fill and stroke brushes.
package unnamed;

public abstract class PathElement extends VectorElement {
    public BrushSpec fill;
    public BrushSpec stroke;
}
