// Stand-in for compose-runtime's tooling CompositionGroup (no member is called).
package unnamed;

public interface GroupNode {
}
