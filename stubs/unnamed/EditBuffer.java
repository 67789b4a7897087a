// Stand-in for Compose text input's EditingBuffer as EditProcessor reads it (TextBuffer holds its text and ranges).
package unnamed;

/** The composition as a range, or null when there is none. */
public class EditBuffer extends TextBuffer {
    public RangeBox composition() {
        return compositionStart == -1 ? null : new RangeBox(RangeUtils.pack(compositionStart, compositionEnd));
    }
}
