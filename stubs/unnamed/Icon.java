// Stand-in for androidx.compose.ui.graphics.vector.ImageVector under the renamed name Icon (InboxComposables); the
// one class is IconData.
package unnamed;

public interface Icon {
}
