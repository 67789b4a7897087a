// Stand-in for foundation's rowMeasurePolicy under the shrunk holder do2 (RowLayouts.measurePolicy).
package unnamed;

public final class do2 {
    public static eo2 a(Object arrangement, Object alignment, Composer composer, int changed) {
        return RowLayouts.measurePolicy(arrangement, alignment, composer, changed);
    }
}
