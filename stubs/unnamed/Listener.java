// Stand-in for the unidentified listener type of a ConnectionEntry (no members are called).
package unnamed;

public interface Listener {
}
