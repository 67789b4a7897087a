// Stand-in for kotlin.time's truncateForErrorMessage, as StringUtils.truncate.
package unnamed;

public final class StringUtils {
    public static String truncate(String text, int maxLength) {
        return text.length() <= maxLength ? text : text.substring(0, maxLength) + "...";
    }
}
