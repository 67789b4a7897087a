// Stand-in for the unidentified owner type of a ConnectionEntry (no members are called).
package unnamed;

public interface Owner {
}
