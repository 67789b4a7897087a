// Stand-in for compose-ui's Placeable: its measured size.
package unnamed;

public class PlacedItem {
    public int width;
    public int height;
}
