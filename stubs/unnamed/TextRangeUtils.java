// Stand-in for Compose text's TextRange(start, end) packing, held by a second class (see RangeUtils).
package unnamed;

public final class TextRangeUtils {
    public static long packRange(int start, int end) {
        return RangeUtils.pack(start, end);
    }
}
