// Stand-in for foundation's Row measure policy type under its shrunk name eo2 (RowMeasurePolicy).
package unnamed;

public interface eo2 {
}
