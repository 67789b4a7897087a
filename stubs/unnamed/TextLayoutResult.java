// Stand-in for compose ui-text's TextLayoutResult under the same name: the input, the laid-out paragraph and
// the packed size.
package unnamed;

public final class TextLayoutResult {
    public final TextLayoutInput layoutInput;
    public final MultiParagraph multiParagraph;
    public final long size;

    public TextLayoutResult(TextLayoutInput input, MultiParagraph paragraph, long size) {
        this.layoutInput = input;
        this.multiParagraph = paragraph;
        this.size = size;
    }
}
