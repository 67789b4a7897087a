// Stand-in for compose ui-unit's Density as text layout reads it: the real interface (a supertype of DensityInfo).
package unnamed;

public interface Density extends androidx.compose.ui.unit.Density {
}
