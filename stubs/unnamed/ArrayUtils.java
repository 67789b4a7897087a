// Stand-in for kotlin.collections' ArraysKt helpers (contentDeepEquals, filterNotNull).
package unnamed;

import java.util.Arrays;
import java.util.List;
import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    public static boolean contentDeepEquals(Object[] first, Object[] second) {
        return Arrays.deepEquals(first, second);
    }

    public static List filterNotNull(Object[] items) {
        return ArraysKt.filterNotNull(items);
    }
}
