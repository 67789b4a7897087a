// Stand-in for compose-ui's semantics Role (boxed) under its shrunk name tm2: 0 Button, 2 Switch.
package unnamed;

public final class tm2 {
    public final int a;

    public tm2(int value) {
        this.a = value;
    }
}
