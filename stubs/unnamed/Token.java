// Stand-in for the Continuation<Unit> a shared-flow slot keeps for a suspended collector (no members are called).
package unnamed;

public interface Token {
}
