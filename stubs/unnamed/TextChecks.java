// Stand-in for kotlin.text.StringsKt.isBlank under the renamed holders TextChecks and StringChecks.
package unnamed;

public class TextChecks {
    public static boolean isBlank(CharSequence text) {
        return StringUtil.isBlank(text);
    }
}
