// Stand-in for compose-foundation's AndroidWindowInsets: one named kind of window insets (here the ime), with its
// current sizes in pixels.
package unnamed;

public final class InsetsValue {
    public final int type;
    public final String name;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public InsetsValue(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
