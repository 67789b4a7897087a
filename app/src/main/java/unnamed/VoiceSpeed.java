package unnamed;

/** How fast read aloud speaks: its label on the settings screen and the speech engine's rate. */
public enum VoiceSpeed {
    Slow("Slow", 0.75f),
    Normal("Normal", 1.0f),
    Fast("Fast", 1.5f);

    public static final EnumEntryList entries = new EnumEntryList(values());

    public final String label;
    public final float rate;

    VoiceSpeed(String label, float rate) {
        this.label = label;
        this.rate = rate;
    }
}
