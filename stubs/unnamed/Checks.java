// Stand-in for Kotlin's renamed Intrinsics helpers (areEqual, lateinit check).
package unnamed;

public final class Checks {
    public static boolean areEqual(Object first, Object second) {
        return EqualityUtils.safeEquals(first, second);
    }

    public static void lateinitMissing(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
