// Stand-in for a Dp constant, Dimens.BASE (read into an unused local).
package unnamed;

public final class Dimens {
    public static final float BASE = 0.0f;
}
