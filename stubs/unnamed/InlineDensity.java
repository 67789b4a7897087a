// Stand-in for compose-foundation's InlineDensity value class under the same name: density and font scale packed in
// one long (density in the high 32 bits).
package unnamed;

public final class InlineDensity {
    public static final long Unspecified = of(Float.NaN, Float.NaN);
    /** The companion's class-init touch (read and unused). */
    public static final int COMPANION = 0;

    public static long of(float density, float fontScale) {
        return (long) Float.floatToRawIntBits(density) << 32 | Float.floatToRawIntBits(fontScale) & 0xffffffffL;
    }

    public static String describe(long value) {
        return "InlineDensity(density=" + Float.intBitsToFloat((int) (value >> 32)) + ", fontScale="
                + Float.intBitsToFloat((int) value) + ')';
    }
}
