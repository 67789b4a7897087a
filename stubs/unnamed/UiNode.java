// Stand-in for Compose ui's LayoutNode as OnPositionedDispatcher reads it.
package unnamed;

public class UiNode {
    public int attachCount;
    public int depth;
    public boolean deactivated;
    public boolean pendingPositionUpdate;
    public boolean measurePending;
    public boolean layoutPending;
    public boolean placed;
    public final LayoutDelegate layoutDelegate = new LayoutDelegate();
    public final NodeChain nodes = new NodeChain();
    private final NodeVector children = new NodeVector(new UiNode[16]);

    public boolean hasPendingMeasure() {
        return measurePending;
    }

    public boolean hasPendingLayout() {
        return layoutPending;
    }

    public boolean isPlaced() {
        return placed;
    }

    public NodeVector children() {
        return children;
    }

    public static final class LayoutDelegate {
        public NodeState state = NodeState.Idle;
    }

    public static final class NodeChain {
        public ChainNode head = new ChainNode();
    }
}
