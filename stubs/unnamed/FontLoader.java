// Stand-in for compose ui-text's FontFamily.Resolver under the name FontLoader:
// resolves to a platform Typeface by weight and style (family files are not loaded here).
package unnamed;

import android.graphics.Typeface;

public class FontLoader {
    public FontResult resolve(FontFamilyRef family, FontWeightRef weight, int style, int synthesis) {
        Typeface base = family != null ? Typeface.create(family.name, Typeface.NORMAL) : Typeface.DEFAULT;
        return new FixedTypeface(Typeface.create(base, weight.weight, style == 1));
    }
}
