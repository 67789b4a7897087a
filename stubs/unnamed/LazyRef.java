// Stand-in for kotlin.Lazy: hands on to a real Lazy.
package unnamed;

import kotlin.Lazy;

public final class LazyRef {
    private final Lazy lazy;

    public LazyRef(Lazy lazy) {
        this.lazy = lazy;
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
