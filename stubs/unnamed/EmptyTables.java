// Stand-in for androidx.collection's EmptyObjectIntMap.
package unnamed;

public final class EmptyTables {
    public static final ObjectIntTable EMPTY = new ObjectIntTable();
}
