// Stand-in for foundation's columnMeasurePolicy under the shrunk holder au (ColumnLayouts.measurePolicy).
package unnamed;

public final class au {
    public static cu a(Object arrangement, Composer composer) {
        return ColumnLayouts.measurePolicy(arrangement, composer);
    }
}
