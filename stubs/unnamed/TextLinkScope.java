// Stand-in for foundation's TextLinkScope: the text, the layout result (a state), the links' composables (none are
// drawn here) and calculateVisibleLinkRange (a range clipped to the laid-out text).
package unnamed;

import androidx.compose.ui.text.AnnotatedString.Range;

public final class TextLinkScope {
    public final AnnotatedText text;
    public final StateHolder textLayoutResultState;

    public TextLinkScope(AnnotatedText text) {
        this.text = text;
        this.textLayoutResultState = StateFactory.mutable(null);
    }

    public void linksComposables(int changed, Composer composer) {
    }

    public static Range calculateVisibleLinkRange(Range range, TextLayoutGeometry layout) {
        int end = Math.min(range.getEnd(), layout.length);
        return range.getStart() < end ? new Range(range.getItem(), range.getStart(), end, range.getTag()) : null;
    }
}
