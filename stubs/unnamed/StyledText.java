// Stand-in for Compose text's AnnotatedString, also named StyledText (a subtype of AnnotatedText), its text also
// read as value.
package unnamed;

public class StyledText extends AnnotatedText {
    public final String value;

    public StyledText(String text) {
        super(text);
        value = text;
    }
}
