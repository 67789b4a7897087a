// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual (from EqualityUtils) and gms Objects.equal.
package unnamed;

public final class Equality extends EqualityUtils {
    /** gms Objects.equal. */
    public static boolean equal(Object first, Object second) {
        return com.google.android.gms.common.internal.Objects.equal(first, second);
    }
}
