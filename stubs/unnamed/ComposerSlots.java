// Stand-in for compose-runtime's Composer.Empty, as ComposerSlots.EMPTY.
package unnamed;

public final class ComposerSlots extends SlotMarkers {
}
