package unnamed;

/** The tone a card or note takes from its item's state (Tone by its other name). */
public enum StepTone implements Tone, ChipTone {
    Question,
    Stopped,
    Done,
    Proto,
    Neutral
}
