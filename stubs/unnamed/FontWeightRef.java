// Stand-in for androidx.compose.ui.text.font.FontWeight (NORMAL = 400).
package unnamed;

public final class FontWeightRef {
    public static final FontWeightRef NORMAL = new FontWeightRef(400);
    public final int weight;

    /**
     * Unlike FontWeight, which throws outside 1..1000, there is no range check here.
     */
    public FontWeightRef(int weight) {
        this.weight = weight;
    }
}
