// Stand-in for androidx.compose.ui.unit.Density (pxToDp, dpToPx; a Density, with no font scaling).
package unnamed;

public class DensityInfo implements Density {
    public final float density;

    public DensityInfo(float density) {
        this.density = density;
    }

    public float pxToDp(int px) {
        return px / density;
    }

    public float dpToPx(float dp) {
        return dp * density;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return 1f;
    }
}
