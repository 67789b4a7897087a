package unnamed;

/** A chip's style: On for the chosen one, Dashed for a chip that opens more (ChipStyle, BorderStyle by its other names). */
public enum ChipState implements ChipStyle, BorderStyle {
    On,
    Plain,
    Dashed
}
