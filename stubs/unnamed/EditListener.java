// Stand-in for Compose text input's TextInputSession under the renamed name EditListener: it tells the input method
// about a new value (updateState, named onEdit).
package unnamed;

public interface EditListener {
    void onEdit(Object oldValue, EditedText newValue);
}
