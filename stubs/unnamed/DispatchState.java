// Stand-in for androidx.navigationevent's shared dispatcher processor: the handlers by priority, the active input and
// handler, and the transition state (a real MutableStateFlow).
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DispatchState {
    public final List<BackCallbackHandle> handlers = new ArrayList<>();
    public Object activeInput;
    public int activePriority;
    public BackCallbackHandle activeCallback;
    public final MutableStateFlow<Object> events = StateFlowKt.MutableStateFlow(BackState.IDLE);

    /** The last enabled handler added at the priority, or null. */
    public BackCallbackHandle callbackFor(int priority) {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            BackCallbackHandle handle = handlers.get(i);
            if (handle.enabled && handle.priority == priority) return handle;
        }
        return null;
    }
}
