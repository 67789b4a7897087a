// Stand-in for kotlin.text.StringsKt.isBlank, held by TextChecks (the same as StringUtil).
package unnamed;

public final class TextChecks extends StringUtil {
}
