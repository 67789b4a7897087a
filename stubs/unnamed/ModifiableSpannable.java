// Stand-in for emoji2's UnprecomputeTextOnModificationSpannable (not public): spans go to the wrapped text.
package unnamed;

import android.text.Spannable;

public final class ModifiableSpannable {
    public final Spannable text;

    public ModifiableSpannable(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }
}
