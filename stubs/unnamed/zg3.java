// Stand-in for kotlin.Unit under its renamed holder zg3 (zg3.a == UnitValue.INSTANCE).
package unnamed;

public final class zg3 extends UnitValue {
    public static final UnitValue a = UnitValue.INSTANCE;

    private zg3() {
    }
}
