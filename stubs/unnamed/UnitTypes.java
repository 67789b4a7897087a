// Stand-in for compose ui-unit's TextUnitType equality on packed unit types.
package unnamed;

public final class UnitTypes {
    public static boolean equal(long first, long second) {
        return first == second;
    }
}
