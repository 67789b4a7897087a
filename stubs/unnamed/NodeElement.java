// Stand-in for compose-ui's ModifierNodeElement under the renamed name NodeElement: makes its node and updates a
// reused one (create/update, named createNode/updateNode).
package unnamed;

public abstract class NodeElement {
    public abstract ElementNode createNode();

    public abstract void updateNode(ElementNode node);
}
