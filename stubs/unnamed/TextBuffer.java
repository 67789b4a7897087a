// Stand-in for Compose text input's EditingBuffer, named TextBuffer (EditBuffer is the same buffer as
// EditProcessor reads it): the text, the selection, the composition (-1 when there is none) and the edits on them.
package unnamed;

public class TextBuffer {
    public final StringBuilder text = new StringBuilder();
    public int selectionStart;
    public int selectionEnd;
    public int compositionStart = -1;
    public int compositionEnd = -1;

    /** Puts text in place of [start, end): the cursor goes after it and the composition ends. */
    public void replace(int start, int end, String replacement) {
        text.replace(start, end, replacement);
        selectionStart = selectionEnd = start + replacement.length();
        compositionStart = compositionEnd = -1;
    }

    public void setSelection(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
    }
}
