// Stand-in for the shrunk merged holder dq: as AppUtils calls it, compose-runtime's StateFlow.collectAsState (k,
// Flows.collectAsState), foundation's toggleable (Q: a click flips the value), ui's Rect.roundToIntRect (K) and
// RectangleShape (the field k).
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.IntRect;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function1;

public final class dq {
    public static final ShapeSpec k = new ShapeSpec();

    public static StateHolder k(StateFlow flow, Composer composer) {
        return Flows.collectAsState(flow, composer);
    }

    public static Modifier Q(Modifier modifier, boolean value, tm2 role, Function1 onValueChange) {
        return Nodes.modifierOf(modifier).plus(new Modifier.Clickable(() -> onValueChange.invoke(!value)));
    }

    public static IntRect K(Rect rect) {
        return new IntRect(Math.round(rect.getLeft()), Math.round(rect.getTop()), Math.round(rect.getRight()), Math.round(rect.getBottom()));
    }
}
