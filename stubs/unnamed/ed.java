// Stand-in for kotlin's check()/error()/`when` exhaustiveness failures under the shrunk holder ed (o = error(message),
// i = error(message + value), b = NoWhenBranchMatchedException), which the shrinker merged with foundation's spacedBy
// alignment lambda (kind 2: (size, layoutDirection) -> offset, left aligned). Preconditions is the same class.
package unnamed;

import kotlin.jvm.functions.Function2;

public class ed implements Function2<Object, Object, Object> {
    public final byte kind;

    public ed(byte kind) {
        this.kind = kind;
    }

    public static void o(String message) {
        throw new IllegalStateException(message);
    }

    public static void i(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void b() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        return 0;
    }
}
