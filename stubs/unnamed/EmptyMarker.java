// Stand-in for the type of compose-runtime's Composer.Empty under the name EmptyMarker.
package unnamed;

public interface EmptyMarker {
}
