package unnamed;

/** A chip's style: On for the chosen one, Dashed for a chip that opens more (ChipStyle, BorderStyle, RowStyle by its other names). */
public enum ChipState implements ChipStyle, BorderStyle, RowStyle {
    On,
    Plain,
    Dashed
}
