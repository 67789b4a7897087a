// Stand-in for the unidentified source type that ActionFilter.transform takes (no members are called).
package unnamed;

public interface ActionSource {
}
