// Stand-in for Compose text's AnnotatedString as the edit code uses it: the plain text, which it prints as.
package unnamed;

public class AnnotatedText extends gc {
    public final String text;

    public AnnotatedText(String text) {
        super(text, null);
        this.text = text;
    }
}
