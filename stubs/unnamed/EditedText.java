// Stand-in for Compose text input's TextFieldValue as the text-field semantics build and read it, named EditedText
// (EditorValue is the value EditProcessor keeps): the text and its packed selection.
package unnamed;

public final class EditedText {
    public final StyledText text;
    public final long selection;

    /** TextFieldValue(text, selection) with the composition left to its default (the mask). */
    public EditedText(int mask, long selection, String text) {
        this.text = new StyledText(text);
        this.selection = selection;
    }
}
