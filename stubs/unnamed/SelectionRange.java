// Stand-in for the class-init touch of Compose text's TextRange companion (SelectionRange.marker, read and unused).
package unnamed;

public final class SelectionRange {
    public static final int marker = 0;
}
