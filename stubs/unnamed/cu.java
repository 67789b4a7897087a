// Stand-in for foundation's Column measure policy type under its shrunk name cu (ColumnMeasurePolicy).
package unnamed;

public interface cu {
}
