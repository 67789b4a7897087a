// Stand-in for Compose ui's DelegatingNode: the head of its delegate chain.
package unnamed;

public class DelegatingChainNode extends ChainNode {
    public ChainNode delegate;
}
