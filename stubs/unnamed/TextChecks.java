// Stand-in for kotlin.text.StringsKt.isBlank under the renamed holder TextChecks (the same as StringUtil).
package unnamed;

public final class TextChecks extends StringUtil {
}
