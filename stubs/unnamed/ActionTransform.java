// Stand-in for the unidentified change type that ActionFilter.transform returns (no members are called).
package unnamed;

public interface ActionTransform {
}
