// Stand-in for compose ui-text's TextStyleKt.resolveDefaults under the same holder name: a style with no attributes
// (see TextStyle) has no defaults left to fill in, for either direction.
package unnamed;

public final class TextStyleKt {
    public static TextStyle resolveDefaults(TextStyle style, LayoutDirection direction) {
        return style;
    }
}
