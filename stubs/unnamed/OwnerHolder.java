// Stand-in for androidx.navigation's NavGraph: its destinations by id (entries, a SparseEntries).
package unnamed;

public class OwnerHolder {
    public final Object entries = new SparseEntries();
}
