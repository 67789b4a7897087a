// Stand-in for compose-foundation's pager snapping internals (isScrollingForward, and dragGestureDelta as
// currentPageOffset).
package unnamed;

public final class PagerMath {
    public static boolean isScrollingForward(PagerScrollState state, float velocity) {
        return velocity < 0.0f;
    }

    public static float currentPageOffset(PagerScrollState state) {
        return state.dragDelta;
    }
}
