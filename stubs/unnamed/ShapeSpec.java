// Stand-in for androidx.compose.ui.graphics.Shape (shapes are not drawn here).
package unnamed;

public class ShapeSpec {
}
