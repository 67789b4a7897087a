// Stand-in for kotlin.collections' ArraysKt helpers under a renamed holder.
package unnamed;

import java.util.Arrays;

public final class ArrayUtils {
    public static boolean contentDeepEquals(Object[] first, Object[] second) {
        return Arrays.deepEquals(first, second);
    }
}
