// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under another renamed holder.
package unnamed;

public final class Equality extends EqualityUtils {
}
