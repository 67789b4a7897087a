package unnamed;

/** How a button is drawn: Primary leads, Danger warns, Plain is the rest (ButtonStyle by its other name). */
public enum ButtonTone implements ButtonStyle {
    Primary,
    Danger,
    Plain
}
