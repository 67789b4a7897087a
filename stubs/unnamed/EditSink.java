// Stand-in for a text field's onValueChange callback under the renamed name EditSink.
package unnamed;

public interface EditSink {
    void emit(EditedText value);
}
