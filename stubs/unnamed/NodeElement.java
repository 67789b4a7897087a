// Stand-in for compose-ui's ModifierNodeElement: createNode makes its node (create), updateNode updates a reused
// one (update).
package unnamed;

public abstract class NodeElement {
    public abstract ElementNode createNode();

    public abstract void updateNode(ElementNode node);
}
