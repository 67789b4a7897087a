// Stand-in for compose-ui's Modifier.Node (a supertype of ChainNode).
package unnamed;

public interface ElementNode {
}
