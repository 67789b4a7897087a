// Stand-in for foundation's KeyboardOptions under its shrunk name ic1, built by its defaults constructor (keyboard
// type, IME action, mask of defaulted fields).
package unnamed;

public final class ic1 {
    public final int keyboardType;
    public final int imeAction;

    public ic1(int keyboardType, int imeAction, int mask) {
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
    }
}
