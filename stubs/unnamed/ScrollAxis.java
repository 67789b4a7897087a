// Stand-in for compose-foundation's Orientation under the renamed name ScrollAxis.
package unnamed;

public enum ScrollAxis {
    Vertical,
    Horizontal
}
