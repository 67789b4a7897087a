// Stand-in for compose-ui's Placeable under the renamed name PlacedItem: its measured size.
package unnamed;

public class PlacedItem {
    public int width;
    public int height;
}
