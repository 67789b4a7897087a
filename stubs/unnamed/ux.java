// Stand-in for compose-ui's ComposeUiNode.Companion statics under its shrunk name ux: UiNodeOps's (b Constructor,
// f SetMeasurePolicy, e SetResolvedCompositionLocals, g SetCompositeKeyHash, h ApplyOnDeactivatedNodeAssertion,
// d SetModifier).
package unnamed;

public final class ux {
    public static final NodeFactory b = UiNodeOps.constructor;
    public static final NodeSetter f = UiNodeOps.setMeasurePolicy;
    public static final NodeSetter e = UiNodeOps.setLocals;
    public static final NodeSetter g = UiNodeOps.setKeyHash;
    public static final NodeAction h = UiNodeOps.applyKeyHash;
    public static final NodeSetter d = UiNodeOps.setModifier;
}
