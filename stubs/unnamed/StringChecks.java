// Stand-in for kotlin.text.StringsKt.isBlank under the renamed holder StringChecks (the same as StringUtil).
package unnamed;

public final class StringChecks extends StringUtil {
}
