// Stand-in for androidx.compose.ui.graphics.vector.ImageVector, as both Icon and VectorIcon (shown as a placeholder).
package unnamed;

public final class IconData implements Icon, VectorIcon {
    public final String name;

    public IconData(String name) {
        this.name = name;
    }
}
