// Stand-in for foundation's TextLinkScope under its shrunk name qa3: the text, the layout result (a, a state), the
// links' composables (a(changed, composer): none are drawn here) and c (a range clipped to the laid-out text).
package unnamed;

import androidx.compose.ui.text.AnnotatedString.Range;

public final class qa3 {
    public final AnnotatedText text;
    public final StateHolder a;

    public qa3(AnnotatedText text) {
        this.text = text;
        this.a = StateFactory.mutable(null);
    }

    public void a(int changed, Composer composer) {
    }

    public static Range c(Range range, TextLayoutGeometry layout) {
        int end = Math.min(range.getEnd(), layout.length);
        return range.getStart() < end ? new Range(range.getItem(), range.getStart(), end, range.getTag()) : null;
    }
}
