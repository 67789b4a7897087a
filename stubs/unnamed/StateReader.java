// Stand-in for an R8-merged Function0 lambda class named StateReader (a capture and a kind); the one kind called,
// 0, reads the captured state's value.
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
