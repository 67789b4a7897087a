// Stand-in for androidx.navigation's NavDestination, keeping the graph that holds it.
package unnamed;

public class EntryRecord {
    public OwnerHolder owner;
}
