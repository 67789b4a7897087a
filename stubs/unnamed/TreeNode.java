// Stand-in for compose-ui's SemanticsNode, named TreeNode: its id, its own (unmerged) configuration
// and its children.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    public final int id;
    public final NodeData data;
    public final List children = new ArrayList();

    public TreeNode(int id, NodeData data) {
        this.id = id;
        this.data = data;
    }

    /** getReplacedChildren with its defaults (the mask): the node's children in order. */
    public static List childrenOf(int mask, TreeNode node) {
        return node.children;
    }
}
