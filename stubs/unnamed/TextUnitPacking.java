// Stand-in for compose ui-unit's TextUnitKt.pack under a second name (see TextUnits).
package unnamed;

public final class TextUnitPacking extends TextUnits {
}
