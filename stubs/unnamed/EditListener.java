// Stand-in for Compose text input's TextInputSession: it tells the input method about a new value (updateState, named
// onEdit).
package unnamed;

public interface EditListener {
    void onEdit(Object oldValue, EditedText newValue);
}
