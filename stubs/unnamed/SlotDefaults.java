// Stand-in for compose-runtime's Composer.Empty, as SlotDefaults.empty.
package unnamed;

public final class SlotDefaults {
    public static final EmptyValue empty = EmptyValue.INSTANCE;
}
