/*
 * Tells semantics whether the host view is attached and has focusable content. If some view under
 * the host holds focus, it also reports that view's bounds relative to the host.
 */
package unnamed;

import android.view.View;

public final class FocusSemantics extends ModifierNode implements SemanticsProvider {
    @Override
    public final void applySemantics(SemanticsScope semanticsScope) {
        View view = UiSupport.hostView(this);
        semanticsScope.setCanFocus(node.isAttached && UiSupport.hostView(this).hasFocusable());
        View focused = view.findFocus();
        if (focused != null) {
            semanticsScope.setFocusedRect(FocusGeometry.relativeBounds(focused, view));
        }
    }
}
