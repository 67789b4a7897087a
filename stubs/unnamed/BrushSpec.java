// Stand-in for compose ui-graphics' Brush under the renamed name BrushSpec.
package unnamed;

public abstract class BrushSpec {
}
