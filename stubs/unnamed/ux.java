// Stand-in for compose-ui's ComposeUiNode.Companion statics under its shrunk name ux: UiNodeOps's (b Constructor,
// f SetMeasurePolicy, e SetResolvedCompositionLocals, g SetCompositeKeyHash, h ApplyOnDeactivatedNodeAssertion,
// d SetModifier).
package unnamed;

public final class ux {
    public static final vy b = UiNodeOps.constructor;
    public static final na f = UiNodeOps.setMeasurePolicy;
    public static final na e = UiNodeOps.setLocals;
    public static final na g = UiNodeOps.setKeyHash;
    public static final v4 h = UiNodeOps.applyKeyHash;
    public static final na d = UiNodeOps.setModifier;
}
