// Stand-in for androidx.compose.ui.graphics.Shape under the renamed name ShapeSpec (shapes are not drawn here).
package unnamed;

public class ShapeSpec {
}
