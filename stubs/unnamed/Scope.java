// Stand-in for the unidentified scope type that SingleItemHolder pairs with a callback (no members are called).
package unnamed;

public interface Scope {
}
