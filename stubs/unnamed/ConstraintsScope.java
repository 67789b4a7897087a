// Stand-in for compose-foundation's BoxWithConstraintsScope.
package unnamed;

/**
 * Unlike compose-foundation's scope, this gives no minWidth, maxWidth, minHeight or maxHeight in
 * Dp.
 */
public class ConstraintsScope {
    public final DensityInfo density;
    public final long constraints;

    public ConstraintsScope(DensityInfo density, long constraints) {
        this.density = density;
        this.constraints = constraints;
    }
}
