// Stand-in for compose ui-unit's TextUnit helpers on packed longs (TextUnitKt.pack, .sp, TextUnit.Unspecified);
// hands on to the real TextUnitKt.
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public class TextUnits {
    /** TextUnit.Unspecified: unit type 0 with a NaN value. */
    public static final long UNSPECIFIED = TextUnitKt.pack(0L, Float.NaN);

    public static long pack(long unitType, float value) {
        return TextUnitKt.pack(unitType, value);
    }

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }
}
