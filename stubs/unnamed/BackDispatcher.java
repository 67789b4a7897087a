// Stand-in for androidx.navigationevent's NavigationEventDispatcher, named BackDispatcher (OnBackCallback's field and
// local name it Session, a name the app's own session model also takes): its shared state and its engine.
package unnamed;

public class BackDispatcher {
    public final Object state = new DispatchState();
    public final Object engine;

    public BackDispatcher(Runnable fallback) {
        engine = new DispatchEngine(new FallbackHandler(fallback));
    }

    /** dispatchOnStarted with no event: the input becomes the active one at the default priority (-1). */
    public void detach(OnBackCallback input, Object event) {
        DispatchState dispatch = (DispatchState) state;
        dispatch.activeInput = input;
        dispatch.activePriority = -1;
        dispatch.activeCallback = dispatch.callbackFor(-1);
    }
}
