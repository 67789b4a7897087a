// Stand-in for the composable lambdas named ThemeContent, one class for several picked by kind; its one instance
// read (ThemeDefaults' static composable slot) has a body not known here, so it composes nothing.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeContent implements Function2 {
    public static final ThemeContent standard = new ThemeContent();

    private ThemeContent() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}
