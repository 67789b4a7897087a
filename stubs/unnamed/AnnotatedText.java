// Stand-in for Compose text's AnnotatedString as the edit code uses it: the plain text.
package unnamed;

public final class AnnotatedText {
    public final String text;

    public AnnotatedText(String text) {
        this.text = text;
    }
}
