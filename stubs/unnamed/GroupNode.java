// Stand-in for compose-runtime's tooling CompositionGroup under the renamed name GroupNode (no member is called).
package unnamed;

public interface GroupNode {
}
