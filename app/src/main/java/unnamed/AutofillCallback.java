/*
 * Click callback whose kind byte chooses one of four handlers over one AutofillForm. Kind 0
 * applies an autofill value's text and raises the loading and submitted flags. Kind 1 adds the
 * form's current value to a caller's list. Kind 2 applies inserted text. Any other kind commits
 * text, either through the form's edit listener and editor or, when there is no listener, by
 * splicing it into the form's snapshot and emitting the result. Handlers return Boolean.TRUE or a
 * handled flag that is false when nothing was done.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

public final class AutofillCallback implements ClickCallback {
  public final byte kind;

  public final AutofillForm owner;

  /**
   * The scope argument is not stored, and this constructor always picks kind 3, which falls into
   * the default commit-text branch.
   */
  public AutofillCallback(AutofillForm form, AutofillScope scope) {
    this.kind = 3;
    this.owner = form;
  }

  public AutofillCallback(AutofillForm form, byte kind) {
    this.kind = kind;
    this.owner = form;
  }

  @Override
  public final Object invoke(Object obj) {
    byte b = this.kind;
    CharSequence text = null;
    boolean handled = true;
    AutofillForm form = this.owner;
    switch (b) {
      // Loading and submitted are both set to true before the text is applied. A non-text
      // AutofillValue leaves text null, so applyText receives null.
      case 0: {
        AutofillRequest event = (AutofillRequest) obj;
        ObservableValue loading = form.state.loading;
        Boolean result = Boolean.TRUE;
        loading.setValue(result);
        form.state.submitted.setValue(result);
        FormFieldState state = form.state;
        AutofillValue value = event.value;
        if (value.isText()) {
          text = value.getTextValue();
        }
        AutofillForm.applyText(state, (String) text, form.enabled);
        return result;
      }
      case 1: {
        List list = (List) obj;
        // When there is no current value, nothing is added and false is returned.
        if (form.state.currentValue() != null) {
          ValueHolder taggedState = form.state.currentValue();
          list.add(taggedState.value);
          break;
        }
        handled = false;
        break;
      }
      case 2: {
        // Applies the inserted text directly, without the edit listener, and always reports it as
        // handled.
        StyledText insertedText = (StyledText) obj;
        AutofillForm.applyText(form.state, insertedText.value, form.enabled);
        return Boolean.TRUE;
      }
      default: {
        StyledText valueHolder = (StyledText) obj;
        // A disabled form skips both paths and returns false, leaving the state unchanged.
        if (form.enabled) {
          EditListener editListener = form.state.listener;
          if (editListener != null) {
            // The edit list is a NoOpEdit followed by a CommitTextCommand. The editor applies
            // them, and the result is passed first to the listener and then to the sink.
            List edits = ListBuilders.listOf(new EditOp[]{new NoOpEdit(), new CommitTextCommand(valueHolder, 1)});
            FormFieldState state = form.state;
            TextEditor editor = state.editor;
            EditSink sink = state.sink;
            EditedText editedText = editor.applyEdits(edits);
            editListener.onEdit(null, editedText);
            sink.emit(editedText);
            break;
          }
          // Without a listener, splice the text into the current snapshot directly.
          EditedText snapshot = form.snapshot;
          CharSequence charSequence = snapshot.text.value;
          long j = snapshot.selection;
          int i = SelectionRange.marker;
          // The selection packs its start in the high 32 bits and its end in the low 32 bits. For
          // example, a selection of start 2 and end 5 in "abcdefg", with "X" inserted, gives "ab"
          // + "X" + "fg" = "abXfg".
          int i2 = (int) (j >> 32);
          int rangeEnd = (int) (j & 4294967295L);
          if (rangeEnd >= i2) {
            StringBuilder sb = new StringBuilder();
            text = sb;
            sb.append(charSequence, 0, i2);
            sb.append(valueHolder);
            sb.append(charSequence, rangeEnd, charSequence.length());
          } else {
            Checks.checkRange(rangeEnd, i2, ") is less than start index (", "End index (");
          }
          String newText = text.toString();
          int i3 = (int) (form.snapshot.selection >> 32);
          // The caret collapses just after the inserted text. In the example above, start 2 plus
          // length 1 gives the range 3..3.
          int length2 = valueHolder.value.length() + i3;
          long range = TextRangeUtils.packRange(length2, length2);
          form.state.sink.emit(new EditedText(4, range, newText));
          break;
        }
        handled = false;
        break;
      }
    }
    return handled;
  }
}
