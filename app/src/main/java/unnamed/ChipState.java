package unnamed;

/** A chip's style: On for the chosen one (ChipStyle by its other name). */
public enum ChipState implements ChipStyle {
    On,
    Plain
}
