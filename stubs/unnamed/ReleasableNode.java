// Stand-in for a Compose ui Modifier.Node kind that is told when it is released (onRelease).
package unnamed;

public abstract class ReleasableNode extends ChainNode {
    public abstract void onRelease();
}
