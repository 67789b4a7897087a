// Stand-in for androidx.navigation's NavDestination under the renamed name EntryRecord: the graph that holds it.
package unnamed;

public class EntryRecord {
    public OwnerHolder owner;
}
