// Stand-in for androidx.navigationevent's NavigationEventTransitionState under the renamed holder BackState.
package unnamed;

public final class BackState {
    public static final BackState IDLE = new BackState();

    private BackState() {
    }
}
