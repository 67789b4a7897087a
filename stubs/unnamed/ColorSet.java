// Stand-in for the colors object a labelled button takes (ButtonColors-like), named ColorSet.
package unnamed;

public final class ColorSet {
}
