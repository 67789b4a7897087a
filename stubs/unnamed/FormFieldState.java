// Stand-in for compose-foundation's LegacyTextFieldState: the autofill flags (justAutofilled, autofillHighlightOn as
// loading, submitted), the layout result, the input session, the edit processor and the value-change callback.
package unnamed;

public class FormFieldState {
    public ObservableValue loading;
    public ObservableValue submitted;
    public ValueHolder layoutResult;
    public EditListener listener;
    public TextEditor editor;
    public EditSink sink;

    public ValueHolder currentValue() {
        return layoutResult;
    }
}
