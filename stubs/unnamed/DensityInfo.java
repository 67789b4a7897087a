// Stand-in for androidx.compose.ui.unit.Density under the renamed name DensityInfo (pxToDp, dpToPx).
package unnamed;

public class DensityInfo {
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
}
