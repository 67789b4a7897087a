// Stand-in for Compose ui's requireCoordinator and the pop-or-null helper of the node walks.
package unnamed;

public final class NodeUtils {
    public static Object requireCoordinator(Object node, int kind) {
        Object coordinator = ((ChainNode) node).coordinator;
        if (coordinator == null) {
            throw new IllegalStateException("Required coordinator not set");
        }
        return coordinator;
    }

    public static ChainNode popOrNull(NodeVector stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        ChainNode last = (ChainNode) stack.items[--stack.size];
        stack.items[stack.size] = null;
        return last;
    }
}
