package unnamed;

/** The colours notifications take by item category, as packed sRGB colour values. */
public final class ItemColors {
    public static final ItemColors current = new ItemColors(
            0xFF1E88E5L << 32, 0xFF43A047L << 32, 0xFFFB8C00L << 32, 0xFF757575L << 32);

    public final long accent;
    public final long secondary;
    public final long tertiary;
    public final long neutral;

    public ItemColors(long accent, long secondary, long tertiary, long neutral) {
        this.accent = accent;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.neutral = neutral;
    }
}
