package unnamed;

/** ChipState under the name InboxComposables uses. */
public interface ChipStyle {
    ChipState On = ChipState.On;
    ChipState Plain = ChipState.Plain;
}
