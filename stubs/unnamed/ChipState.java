// Stand-in for the app's chip style enum, named ChipState, with the styles the code uses.
package unnamed;

public enum ChipState {
    On
}
