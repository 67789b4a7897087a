// Stand-in for the unidentified delegate that a ScopeWrapper keeps (no members are called).
package unnamed;

public interface ScopeDelegate {
}
