// Stand-in for Kotlin's Intrinsics helpers (areEqual, lateinit check, requireNotNull's failure) together with gms
// Preconditions (checkNotEmpty, and fail = checkNotNull).
package unnamed;

public class Checks {
    public static boolean areEqual(Object first, Object second) {
        return EqualityUtils.safeEquals(first, second);
    }

    public static void lateinitMissing(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /** replaceRange's bounds failure: "End index (end) is less than start index (start)." */
    public static void checkRange(int end, int start, String middle, String prefix) {
        throw new IndexOutOfBoundsException(prefix + end + middle + start + ").");
    }

    public static String checkNotEmpty(String value) {
        return com.google.android.gms.common.internal.Preconditions.checkNotEmpty(value);
    }

    public static Object fail(Object reference) {
        return com.google.android.gms.common.internal.Preconditions.checkNotNull(reference);
    }

    /** requireNotNull's failure: the message, then the name. */
    public static void fail(String name, String message) {
        throw new IllegalArgumentException(message + name);
    }
}
