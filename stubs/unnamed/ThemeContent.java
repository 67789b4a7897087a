// Stand-in for an R8-merged composable lambda class named ThemeContent; its one instance read (ThemeDefaults' static
// composable slot) has a body the shrunk code does not show, so it composes nothing.
package unnamed;

import kotlin.Unit;

public final class ThemeContent implements ComposableBlock {
    public static final ThemeContent standard = new ThemeContent();

    private ThemeContent() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}
