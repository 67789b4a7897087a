// Stand-in for compose ui-text's MultiParagraphIntrinsics under the same name: the text measured with a platform
// paint at the density (hasStaleResolvedFonts: fonts resolve at once here, never stale;
// maxIntrinsicWidth: the widest line).
package unnamed;

import android.text.TextPaint;

import java.util.List;

public final class MultiParagraphIntrinsics {
    public final AnnotatedString text;
    public final TextStyle style;
    public final List placeholders;
    public final Density density;
    public final FontLoader fontFamilyResolver;
    public final TextPaint paint;

    public MultiParagraphIntrinsics(AnnotatedString text, TextStyle style, List placeholders, Density density,
            FontLoader fontFamilyResolver) {
        this.text = text;
        this.style = style;
        this.placeholders = placeholders;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        paint = paintFor(density);
    }

    /** The platform's default text paint, scaled by density and font scale. */
    public static TextPaint paintFor(Density density) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(paint.getTextSize() * density.getDensity() * density.getFontScale());
        return paint;
    }

    public String[] lines() {
        return text.toString().split("\n", -1);
    }

    public boolean hasStaleResolvedFonts() {
        return false;
    }

    public float maxIntrinsicWidth() {
        float widest = 0f;
        for (String line : lines()) widest = Math.max(widest, paint.measureText(line));
        return widest;
    }
}
