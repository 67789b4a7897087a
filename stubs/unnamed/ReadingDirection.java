// Stand-in for compose ui-unit's LayoutDirection (a Java enum has no alias, so this one is its own).
package unnamed;

public enum ReadingDirection {
    Ltr,
    Rtl
}
