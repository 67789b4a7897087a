// Stand-in for compose ui-graphics' Brush.
package unnamed;

public abstract class BrushSpec {
}
