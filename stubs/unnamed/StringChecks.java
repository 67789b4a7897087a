// Stand-in for kotlin.text.StringsKt.isBlank, held by StringChecks (the same as StringUtil).
package unnamed;

public final class StringChecks extends StringUtil {
}
