// Stand-in for static defaults held together in SettingsHolder: the node element's one parameter and the label
// text style (14 sp, the size LayoutDefaults gives beside it).
package unnamed;

public final class SettingsHolder {
    public static final ProjectSettings settings = new ProjectSettings();
    public static final TextStyleSpec textStyle = new TextAppearance(14f);
}
