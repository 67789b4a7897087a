// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual, as safeEquals.
package unnamed;

public class EqualityUtils {
    public static boolean safeEquals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
