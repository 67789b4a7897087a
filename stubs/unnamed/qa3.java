// Stand-in for foundation's TextLinkScope under its shrunk name qa3: the text, the layout result (a, a state), the
// links' composables (a(changed, composer): none are drawn here) and c (a range clipped to the laid-out text).
package unnamed;

public final class qa3 {
    public final gc text;
    public final StateHolder a;

    public qa3(gc text) {
        this.text = text;
        this.a = StateFactory.mutable(null);
    }

    public void a(int changed, Composer composer) {
    }

    public static fc c(fc range, ma3 layout) {
        int end = Math.min(range.c, layout.length);
        return range.b < end ? new fc(range.b, end, range.a, range.d) : null;
    }
}
