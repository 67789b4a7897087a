// Stand-in for compose ui-text's TextLayoutResult under the same name: the input (a), the laid-out paragraph (b) and
// the packed size.
package unnamed;

public final class TextLayoutResult {
    public final TextLayoutInput a;
    public final MultiParagraph b;
    public final long size;

    public TextLayoutResult(TextLayoutInput input, MultiParagraph paragraph, long size) {
        this.a = input;
        this.b = paragraph;
        this.size = size;
    }
}
