// Stand-in for androidx.compose.ui.text.TextStyle, named TextAppearance (only the font size shows).
package unnamed;

public class TextAppearance implements TypeStyle {
    public final float fontSize;

    public TextAppearance(float fontSize) {
        this.fontSize = fontSize;
    }
}
