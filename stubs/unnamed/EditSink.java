// Stand-in for a text field's onValueChange callback.
package unnamed;

public interface EditSink {
    void emit(EditedText value);
}
