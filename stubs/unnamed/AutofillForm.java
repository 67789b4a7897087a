// Stand-in for compose-foundation's CoreTextFieldSemanticsModifierNode: the field state, whether it is enabled, the
// current value, and the text update its semantics actions make.
package unnamed;

public class AutofillForm extends ChainNode {
    public FormFieldState state;
    public boolean enabled;
    public EditedText snapshot;

    /** handleTextUpdateFromSemantics: an enabled field takes the whole text, the cursor after it. */
    public static void applyText(FormFieldState state, String text, boolean enabled) {
        if (!enabled) return;
        EditedText value = new EditedText(0, TextRangeUtils.packRange(text.length(), text.length()), text);
        if (state.listener != null) {
            state.listener.onEdit(null, value);
        } else {
            state.sink.emit(value);
        }
    }
}
