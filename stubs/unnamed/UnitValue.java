// Stand-in for kotlin.Unit as UnitValue.INSTANCE / UnitValue.instance (kotlin.Unit is final,
// and callers type locals as UnitValue, so this is its own one instance).
package unnamed;

public class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public static final UnitValue instance = INSTANCE;

    UnitValue() {
    }
}
