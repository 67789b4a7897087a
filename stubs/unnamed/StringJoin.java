// Stand-in for a shared string-building helper: appends two strings to a builder and returns the text.
package unnamed;

public final class StringJoin {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
