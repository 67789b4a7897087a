// Stand-in for androidx.compose.ui.graphics.vector.ImageVector as InboxComposables types it; IconData implements it.
package unnamed;

public interface Icon {
}
