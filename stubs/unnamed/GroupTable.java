// Stand-in for compose-runtime's SlotTable under the renamed name GroupTable (compared by identity only here).
package unnamed;

public class GroupTable {
}
