// Stand-in for compose-runtime's Composer.Empty under the renamed holder SlotDefaults.empty.
package unnamed;

public final class SlotDefaults {
    public static final EmptyValue empty = EmptyValue.INSTANCE;
}
