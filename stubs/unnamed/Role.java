// Stand-in for compose-ui's semantics Role (boxed): 0 Button, 2 Switch.
package unnamed;

public final class Role {
    public final int value;

    public Role(int value) {
        this.value = value;
    }
}
