// Stand-in for kotlin's check()/error()/`when` exhaustiveness failures (fail = error(message), failWithValue =
// error(message + value), noWhenBranch = NoWhenBranchMatchedException), in one class with foundation's spacedBy
// alignment lambda (kind 2: (size, layoutDirection) -> offset, left aligned).
package unnamed;

import kotlin.jvm.functions.Function2;

public final class Preconditions implements Function2<Object, Object, Object> {
    public final byte kind;

    public Preconditions(byte kind) {
        this.kind = kind;
    }

    public static void check(String message) {
        fail(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWithValue(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void noWhenBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        return 0;
    }
}
