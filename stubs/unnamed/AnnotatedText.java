// Stand-in for Compose text's AnnotatedString as the edit code uses it: the plain text, which it prints as.
package unnamed;

public class AnnotatedText implements AnnotatedString {
    public final String text;

    public AnnotatedText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
