/*
 * Pairs a wall-clock reading with a monotonic elapsed reading and an optional boot count, so two
 * pairs can show how far the wall clock moved apart from elapsed time. Equality and hashing cover
 * all three fields, with a null boot count handled on both. The four-argument constructor serves
 * deserialization and refuses input that lacks any field.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class ClockAnchor {
    public final long wallMillis;
    public final long elapsedMillis;
    public final Integer bootCount;
    public static final ClockAnchorCompanion Companion = new ClockAnchorCompanion();

    public ClockAnchor(long wallMillis, long elapsedMillis, Integer bootCount) {
        this.wallMillis = wallMillis;
        this.elapsedMillis = elapsedMillis;
        this.bootCount = bootCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClockAnchor)) {
            return false;
        }
        ClockAnchor other = (ClockAnchor) obj;
        return this.wallMillis == other.wallMillis && this.elapsedMillis == other.elapsedMillis && EqualityUtils.safeEquals(this.bootCount, other.bootCount);
    }

    @Override
    public final int hashCode() {
        return this.bootCount == null ? HashUtils.combineLong(this.elapsedMillis, Long.hashCode(this.wallMillis) * 31, 31) : HashUtils.combineLong(this.elapsedMillis, Long.hashCode(this.wallMillis) * 31, 31) + this.bootCount.hashCode();
    }

    @Override
    public final String toString() {
        return "ClockAnchor(wall=" + this.wallMillis + ", elapsed=" + this.elapsedMillis + ", boot=" + this.bootCount + ")";
    }

    /**
     * Result is the wall-clock shift between the two anchors: wall difference minus elapsed
     * difference. Example: this (wall 1000, elapsed 500), other (wall 2100, elapsed 1500), same
     * boot gives 1100 - 1000 = 100.
     */
    public final long offsetFrom(ClockAnchor other) {
        Integer num = this.bootCount;
        // Elapsed readings are only comparable within one boot, so a null or differing boot count,
        // or other's elapsed being behind this one's, yields 0 instead.
        if (num != null && other.bootCount != null && num.intValue() == other.bootCount.intValue() && other.elapsedMillis >= this.elapsedMillis) {
            return other.wallMillis - this.wallMillis - (other.elapsedMillis - this.elapsedMillis);
        }
        return 0L;
    }

    public ClockAnchor(int seen, long wallMillis, long elapsedMillis, Integer bootCount) {
        // Bits 0, 1 and 2 of seen stand for the three fields, so all must be set; otherwise the
        // missing fields are reported against the serializer's descriptor.
        if ((seen & 7) != 7) {
            SerializationUtils.throwMissingFields(seen, 7, ClockAnchorSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.wallMillis = wallMillis;
        this.elapsedMillis = elapsedMillis;
        this.bootCount = bootCount;
    }
}
