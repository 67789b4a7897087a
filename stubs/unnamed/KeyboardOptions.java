// Stand-in for foundation's KeyboardOptions, built by its defaults constructor (keyboard type, IME action, mask of
// defaulted fields).
package unnamed;

public final class KeyboardOptions {
    public final int keyboardType;
    public final int imeAction;

    public KeyboardOptions(int keyboardType, int imeAction, int mask) {
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
    }
}
