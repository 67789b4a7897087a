// Stand-in for Compose text input's TextFieldValue: text, packed selection and optional composition.
package unnamed;

public final class EditorValue {
    public final AnnotatedText text;
    public final long selection;
    public final RangeBox composition;

    public EditorValue(AnnotatedText text, long selection, RangeBox composition) {
        this.text = text;
        this.selection = selection;
        this.composition = composition;
    }
}
