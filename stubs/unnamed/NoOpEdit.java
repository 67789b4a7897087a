// Stand-in for Compose text input's FinishComposingTextCommand: the composition ends, the text stays.
package unnamed;

public final class NoOpEdit implements TextEditOperation {
    @Override
    public void applyTo(TextBuffer buffer) {
        buffer.compositionStart = -1;
        buffer.compositionEnd = -1;
    }
}
