// Stand-in for the type of compose-runtime's Composer.Empty under the renamed name EmptyMarker.
package unnamed;

public interface EmptyMarker extends ph2 {
}
