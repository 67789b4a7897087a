// Stand-in for Compose text input's EditingBuffer as EditProcessor reads it.
package unnamed;

/** The text, the selection, and the composition (-1 when there is none). */
public class EditBuffer {
    public final StringBuilder text = new StringBuilder();
    public int selectionStart;
    public int selectionEnd;
    public int compositionStart = -1;
    public int compositionEnd = -1;

    public RangeBox composition() {
        return compositionStart == -1 ? null : new RangeBox(RangeUtils.pack(compositionStart, compositionEnd));
    }
}
