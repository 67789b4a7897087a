/*
 * Edit command that inserts text into a TextBuffer and then places a collapsed cursor relative to
 * the inserted text. applyTo replaces the active composition when there is one, and otherwise the
 * current selection. Equality and hashing use only the plain text and the cursor offset, so
 * annotations on the text are ignored.
 */
package unnamed;

public final class CommitTextCommand implements TextEditOperation {
    public final AnnotatedText text;

    public final int newCursorPosition;

    public CommitTextCommand(AnnotatedText text, int newCursorPosition) {
        this.text = text;
        this.newCursorPosition = newCursorPosition;
    }


    public CommitTextCommand(String text, int newCursorPosition) {
        this(new AnnotatedText(text), newCursorPosition);
    }

    @Override
    public final void applyTo(TextBuffer buffer) {
        if (buffer.compositionStart != -1) {
            buffer.replace(buffer.compositionStart, buffer.compositionEnd, this.text.text);
        } else {
            buffer.replace(buffer.selectionStart, buffer.selectionEnd, this.text.text);
        }

        // Starts from the collapsed cursor, or from -1 when a range is still selected. A positive
        // offset counts from after the text minus one, and any other offset counts from the start
        // of the text. With the cursor at 10 and text "abc", offset 1 gives 10 and offset 0 gives
        // 7, and the result is then clamped into the buffer.
        int cursor = buffer.selectionStart == buffer.selectionEnd ? buffer.selectionEnd : -1;
        cursor += this.newCursorPosition;
        cursor = this.newCursorPosition > 0 ? cursor - 1 : cursor - this.text.text.length();
        cursor = ValueHelpers.clamp(cursor, 0, buffer.text.length());
        buffer.setSelection(cursor, cursor);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof CommitTextCommand)) {
                return false;
            } else if (!ComposeSupport.safeEquals(this.text.text, ((CommitTextCommand) object).text.text)) {
                return false;
            } else if (this.newCursorPosition != ((CommitTextCommand) object).newCursorPosition) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.text.hashCode() * 31 + this.newCursorPosition;
    }

    @Override
    public final String toString() {
        return StringFormat.appendAndClose(new StringBuilder("CommitTextCommand(text='").append(this.text.text).append("', newCursorPosition="), this.newCursorPosition, ')');
    }
}
