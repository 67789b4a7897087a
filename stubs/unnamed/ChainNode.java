// Stand-in for Compose ui's Modifier.Node.
package unnamed;

/** Kind bits of this node and of the chain after it, the next node, and the coordinator it is placed by. */
public class ChainNode implements ElementNode {
    public int kindMask;
    public int aggregateMask;
    public ChainNode child;
    public Object coordinator;
}
