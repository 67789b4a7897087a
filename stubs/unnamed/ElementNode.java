// Stand-in for compose-ui's Modifier.Node under the renamed name ElementNode (a supertype of ChainNode).
package unnamed;

public interface ElementNode {
}
