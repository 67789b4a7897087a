// Stand-in for compose-runtime's SlotTable (compared by identity only here).
package unnamed;

public class GroupTable {
}
