// Stand-in for kotlin.text.StringsKt.isBlank under a renamed holder.
package unnamed;

import kotlin.text.StringsKt;

public class StringUtil {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
