// Stand-in for Compose text input's EditCommand, named TextEditOperation, applied to a TextBuffer (a
// subtype of EditOp, so EditProcessor applies it to its EditBuffer).
package unnamed;

public interface TextEditOperation extends EditOp {
    void applyTo(TextBuffer buffer);

    @Override
    default void applyTo(EditBuffer buffer) {
        applyTo((TextBuffer) buffer);
    }
}
