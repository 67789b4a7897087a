// Stand-in for Compose text's AnnotatedString as the edit code and the text layout copies use it: the plain text,
// which it prints as, and its annotations (AnnotatedString.Range values, or null).
package unnamed;

import java.util.List;

public class AnnotatedText implements AnnotatedString {
    public final String text;
    public final List<Object> annotations;

    public AnnotatedText(String text) {
        this(text, null);
    }

    public AnnotatedText(String text, List<Object> annotations) {
        this.text = text;
        this.annotations = annotations;
    }

    @Override
    public String toString() {
        return text;
    }
}
