// Stand-in for compose-runtime's Composer.Empty, as ComposeConstants.EMPTY.
package unnamed;

public final class ComposeConstants extends SlotMarkers {
}
