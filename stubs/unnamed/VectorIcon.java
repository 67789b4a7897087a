// Stand-in for androidx.compose.ui.graphics.vector.ImageVector, named VectorIcon (ListItemUtils);
// the one class is IconData.
package unnamed;

public interface VectorIcon {
}
