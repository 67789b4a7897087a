// Stand-in for the unidentified scope base that ScopeWrapper extends (no members are called).
package unnamed;

public abstract class ScopeBase {
}
