// Stand-in for androidx.compose.ui.graphics.vector.ImageVector under the renamed name VectorIcon (ListItemUtils);
// the one class is IconData.
package unnamed;

public interface VectorIcon {
}
