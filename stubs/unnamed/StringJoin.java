// Stand-in for an R8 string-building outline: appends two strings to a builder and returns the text.
package unnamed;

public final class StringJoin {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
