// Stand-in for compose-runtime's Composer.Empty under the renamed holder ComposerSlots.EMPTY.
package unnamed;

public final class ComposerSlots extends SlotMarkers {
}
