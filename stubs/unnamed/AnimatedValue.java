// Stand-in for compose-animation's Animatable (no animation: a new target is taken at once); its constructor takes the
// defaults mask its callers pass.
package unnamed;

public final class AnimatedValue {
    public final AnimatedState state;
    public final Object converter;
    public final Object visibilityThreshold;

    public AnimatedValue(Object initial, Object converter, Object visibilityThreshold, int defaults) {
        this.state = new AnimatedState(initial);
        this.converter = converter;
        this.visibilityThreshold = visibilityThreshold;
    }

    public Object getValue() {
        return state.getValue();
    }

    public void snapTo(Object target) {
        state.snapTo(target);
    }

    /** No animation here: the target is taken at once, whatever the spec. */
    public void animateTo(Object target, Object spec) {
        state.snapTo(target);
    }
}
