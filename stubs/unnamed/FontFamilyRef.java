// Stand-in for androidx.compose.ui.text.font.FontFamily: a family name.
package unnamed;

public class FontFamilyRef {
    public final String name;

    public FontFamilyRef(String name) {
        this.name = name;
    }
}
