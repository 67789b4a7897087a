// Stand-in for the unidentified key type that ActionFilter.accepts takes (no members are called).
package unnamed;

public interface ActionKey {
}
