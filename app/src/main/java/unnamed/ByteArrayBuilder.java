/*
 * Growable byte buffer in which size counts the valid leading bytes; toByteArray copies only those
 * bytes, and ensureCapacity enlarges the buffer when needed.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder extends ArrayAccumulator {
    public byte[] buffer;
    public int size;

    @Override
    public final Object toByteArray() {
        return Arrays.copyOf(this.buffer, this.size);
    }

    @Override
    public final void ensureCapacity(int i) {
        byte[] bArr = this.buffer;
        if (bArr.length < i) {
            // The length doubles, or jumps to the request if doubling is not enough: a length of 8
            // asked for 10 becomes 16, and asked for 20 becomes 20.
            int length = bArr.length << 1;
            if (i >= length) {
                length = i;
            }
            this.buffer = Arrays.copyOf(bArr, length);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
