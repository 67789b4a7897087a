// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual (and gms Objects.equal) under another renamed holder.
package unnamed;

public final class Equality extends EqualityUtils {
    /** gms Objects.equal under this holder. */
    public static boolean equal(Object first, Object second) {
        return com.google.android.gms.common.internal.Objects.equal(first, second);
    }
}
