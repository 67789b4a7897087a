// Stand-in for a shared toString tail, StringFormat.appendAndClose: append the last field and the closing
// character, then build the string; concat joins three strings.
package unnamed;

public final class StringFormat {
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
