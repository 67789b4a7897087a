// Stand-in for Compose's PointerEvent helpers changedToDownIgnoreConsumed and positionChangeInternal.
package unnamed;

public final class Readiness {
    public static boolean isReady(Entry change) {
        return !change.dirty && change.stale;
    }

    /** How far the pointer moved, as a packed offset; zero for a consumed change unless that is ignored. */
    public static long waitTime(Entry change, boolean ignoreConsumed) {
        if (!ignoreConsumed && change.consumed) {
            return 0L;
        }
        float x = Float.intBitsToFloat((int) (change.target >> 32))
                - Float.intBitsToFloat((int) (change.previousTarget >> 32));
        float y = Float.intBitsToFloat((int) change.target) - Float.intBitsToFloat((int) change.previousTarget);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
