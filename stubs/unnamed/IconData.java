// Stand-in for androidx.compose.ui.graphics.vector.ImageVector under the renamed name IconData (shown as a placeholder).
package unnamed;

public final class IconData {
    public final String name;

    public IconData(String name) {
        this.name = name;
    }
}
