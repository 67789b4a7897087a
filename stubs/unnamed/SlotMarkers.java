// Stand-in for compose-runtime's Composer.Empty, as SlotMarkers.EMPTY.
package unnamed;

public class SlotMarkers {
    public static final EmptyValue EMPTY = EmptyValue.INSTANCE;
}
