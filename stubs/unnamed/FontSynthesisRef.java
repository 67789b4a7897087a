// Stand-in for a boxed androidx.compose.ui.text.font.FontSynthesis.
package unnamed;

public final class FontSynthesisRef {
    public final int value;

    public FontSynthesisRef(int value) {
        this.value = value;
    }
}
