// Stand-in for androidx.navigationevent's NavigationEventTransitionState (only its idle state).
package unnamed;

public final class BackState {
    public static final BackState IDLE = new BackState();

    private BackState() {
    }
}
