// Stand-in for compose-foundation's Orientation.
package unnamed;

public enum ScrollAxis {
    Vertical,
    Horizontal
}
