// Stand-in for compose-runtime's Composer.Empty under the renamed holder ComposeConstants.EMPTY.
package unnamed;

public final class ComposeConstants extends SlotMarkers {
}
