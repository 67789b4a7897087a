// Stand-in for compose-runtime's derivedStateOf, handing on to the real one.
package unnamed;

import androidx.compose.runtime.DerivedState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

public final class DerivedStates {
    public static Object of(Function0 calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    /** Whether a read state object is a derived state (its own dependencies are not reported as reads). */
    public static boolean isDerived(Object state) {
        return state instanceof DerivedState;
    }
}
