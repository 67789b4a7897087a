// Stand-in for kotlin.text.StringsKt.isBlank, held by StringUtil.
package unnamed;

import kotlin.text.StringsKt;

public class StringUtil {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
