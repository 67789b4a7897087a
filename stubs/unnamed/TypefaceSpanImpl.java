// Stand-in for compose ui-text's android.style.TypefaceSpan, a span class named TypefaceSpanImpl for several spans
// picked by kind (with a capture); the one kind called, 1, draws and measures its text in the typeface.
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpanImpl extends MetricAffectingSpan {
    public final Object value;
    public final byte kind;

    public TypefaceSpanImpl(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    private void apply(TextPaint paint) {
        switch (kind) {
            case 1:
                paint.setTypeface((Typeface) value);
                return;
            default:
                throw new IllegalStateException("TypefaceSpanImpl kind " + kind);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }
}
