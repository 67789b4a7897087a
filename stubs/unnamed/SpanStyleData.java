// Stand-in for androidx.compose.ui.text.SpanStyle, with its font fields.
package unnamed;

/**
 * Only font fields here; the real SpanStyle also holds colour and size.
 */
public final class SpanStyleData {
    public final FontFamilyRef fontFamily;
    public final FontWeightRef fontWeight;
    public final FontStyleRef fontStyle;
    public final FontSynthesisRef fontSynthesis;

    public SpanStyleData(FontFamilyRef fontFamily, FontWeightRef fontWeight, FontStyleRef fontStyle, FontSynthesisRef fontSynthesis) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
    }
}
