// Stand-in for Compose text input's EditProcessor, named TextEditor: applies a batch of edit
// commands and gives the new value.
package unnamed;

import java.util.List;

public interface TextEditor {
    EditedText applyEdits(List edits);
}
