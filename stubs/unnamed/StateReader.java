// Stand-in for the Function0 lambdas named StateReader, one class for several picked by kind (with a capture);
// the one kind called, 0, reads the captured state's value.
package unnamed;

public final class StateReader implements ActionCallback {
    public final Object state;
    public final byte kind;

    public StateReader(Object state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ((ReadableState) state).getValue();
            default:
                throw new IllegalStateException("StateReader kind " + kind);
        }
    }
}
