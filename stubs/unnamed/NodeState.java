// Stand-in for Compose ui's LayoutNode.LayoutState (only Idle is read).
package unnamed;

public enum NodeState {
    Idle
}
