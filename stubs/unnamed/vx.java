// Stand-in for compose-ui's ComposeUiNode.Companion instance under its shrunk holder vx (c): UiNodeOps.
package unnamed;

public final class vx {
    public static final Object c = UiNodeOps.INSTANCE;
}
