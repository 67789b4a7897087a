// Stand-in for the renamed merged static holder yq3: as text layout calls it, foundation's finalConstraints (n), the
// constraints a paragraph is laid out with; as AppUtils calls it, LayoutUtils's materialize (y), fillMaxWidth (m) and
// fillMaxSize (j), foundation's height (r) and heightIn (s), the app's button (a, UiSupport.button) and its row of
// actions (d, FormWidgets.actions).
package unnamed;

import kotlin.jvm.functions.Function0;

public class yq3 {
    public static final FillElement j = LayoutUtils.fillMax;

    /**
     * Width bounded only when the text wraps or ellipsizes (overflow 2, 4, 5) and the constraints bound it; within
     * that, the fixed width, else the text's widest line; any height up to the constraints' maximum.
     */
    public static long n(long constraints, boolean softWrap, int overflow, float maxIntrinsicWidth) {
        int minWidth = Constraints.j(constraints);
        int maxWidth = Constraints.h(constraints);
        boolean ellipsis = overflow == 2 || overflow == 4 || overflow == 5;
        if (!(softWrap || ellipsis) || maxWidth == Integer.MAX_VALUE) {
            maxWidth = Integer.MAX_VALUE;
        }
        int width = minWidth == maxWidth ? maxWidth : ValueHelpers.clamp(TextDelegate.ceilToIntPx(maxIntrinsicWidth), minWidth, maxWidth);
        return ConstraintsKt.Constraints(0, width, 0, Constraints.g(constraints));
    }

    public static Modifier y(Composer composer, Modifier modifier) {
        return LayoutUtils.materialize(composer, Nodes.modifierOf(modifier));
    }

    public static Modifier m(Modifier modifier, float fraction) {
        return LayoutUtils.fillWidth(Nodes.modifierOf(modifier), fraction);
    }

    /** height(h): the host does no layout, so the modifier is kept as it is. */
    public static Modifier r(Modifier modifier, float height) {
        return Nodes.modifierOf(modifier);
    }

    /** heightIn(min, max) with the mask's defaults: kept as it is, as height. */
    public static Modifier s(float min, float max, int mask, Modifier modifier) {
        return Nodes.modifierOf(modifier);
    }

    public static void a(String label, Function0 onClick, Modifier modifier, ButtonTone tone, boolean fill, Object icon, Object trailing,
            boolean enabled, Composer composer, int changed, int defaults) {
        UiSupport.button(label, onClick, Nodes.modifierOf(modifier), tone, fill, icon, trailing, enabled, composer, changed, defaults);
    }

    public static void d(Modifier modifier, ValueSlot content, Composer composer, int changed, int defaults) {
        FormWidgets.actions(Nodes.modifierOf(modifier), content, composer, changed, defaults);
    }
}
