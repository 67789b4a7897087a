/*
 * Holds the default value slot, set to the standard theme content.
 */
package unnamed;

public abstract class ThemeDefaults {
    public static final ValueSlot DEFAULT = new ValueSlot(-1092249270, false, ThemeContent.standard);
}
