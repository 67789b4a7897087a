/*
 * Base for back-input callbacks attached to a BackDispatcher. unregister detaches the callback.
 * When the callback is the dispatcher's active input at priority -1, unregister first finishes
 * that in-progress input and then marks the callback unregistered.
 */
package unnamed;

public abstract class OnBackCallback {
    public boolean registered;
    public BackDispatcher dispatcher;

    public void onEnabledChanged(boolean isEnabled) {
    }

    public final void unregister() {
        if (this.dispatcher == null) {
            Log2.error("This input is not added to any dispatcher.");
        } else {
            BackDispatcher d = this.dispatcher;
            boolean shouldCleanupParents = this.registered;

            if (!shouldCleanupParents) {
                d.detach(this, null);
            }

            DispatchState state = (DispatchState) d.state;
            DispatchEngine engine = (DispatchEngine) d.engine;
            // The active state is cleared before the handle completes or the fallback runs, so any
            // code they trigger sees no active input. events becomes IDLE only if it still holds
            // null.
            if (this.equals(state.activeInput) && -1 == state.activePriority) {
                BackCallbackHandle instance = state.activeCallback;
                if (instance == null) {
                    instance = state.callbackFor(-1);
                }

                state.activeCallback = null;
                state.activePriority = 0;
                state.activeInput = null;
                if (instance == null) {
                    FallbackHandler eng = (FallbackHandler) engine.fallback;
                    eng.action.run();
                } else {
                    instance.complete();
                }

                state.events.compareAndSet(null, BackState.IDLE);
            }

            this.registered = false;
        }
    }
}
