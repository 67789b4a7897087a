// Stand-in for foundation's Arrangement.SpacedAligned (spacedBy) under its shrunk name zd (Spacing is the same class).
package unnamed;

public class zd {
    public final float space;

    public zd(float space, boolean rtlMirror, Object alignment) {
        this.space = space;
    }
}
