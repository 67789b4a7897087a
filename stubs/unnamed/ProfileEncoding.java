// Stand-in for androidx.profileinstaller's Encoding (package-private there): readUInt, read, readCompressed,
// writeUInt, writeUInt16 and compress, as the baseline-profile transcoder in AppUtils uses them.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

public final class ProfileEncoding {
    /** An unsigned little-endian number of [bytes] bytes. */
    public static long readUInt(InputStream in, int bytes) throws IOException {
        byte[] buffer = read(in, bytes);
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            value += (long) (buffer[i] & 0xff) << (i * 8);
        }
        return value;
    }

    public static byte[] read(InputStream in, int length) throws IOException {
        byte[] buffer = new byte[length];
        int offset = 0;
        while (offset < length) {
            int read = in.read(buffer, offset, length - offset);
            if (read < 0) {
                throw new IllegalStateException("Not enough bytes to read: " + length);
            }
            offset += read;
        }
        return buffer;
    }

    /**
     * Unlike profileinstaller's Encoding, which feeds the inflater in chunks as it reads them,
     * this reads every compressed byte first and inflates them with a single call.
     */
    public static byte[] readCompressed(InputStream in, int compressedLength, int uncompressedLength) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] result = new byte[uncompressedLength];
            inflater.setInput(read(in, compressedLength));
            int size = inflater.inflate(result);
            if (!inflater.finished() || size != uncompressedLength) {
                throw new IllegalStateException("Inflater did not finish or the size does not match");
            }
            return result;
        } catch (DataFormatException e) {
            throw new IllegalStateException(e.getMessage());
        } finally {
            inflater.end();
        }
    }

    public static void writeUInt(OutputStream out, long value, int bytes) throws IOException {
        byte[] buffer = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            buffer[i] = (byte) ((value >> (i * 8)) & 0xff);
        }
        out.write(buffer);
    }

    public static void writeUInt16(OutputStream out, int value) throws IOException {
        writeUInt(out, value, 2);
    }

    public static byte[] compress(byte[] data) throws IOException {
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream stream = new DeflaterOutputStream(out, deflater)) {
            stream.write(data);
        } finally {
            deflater.end();
        }
        return out.toByteArray();
    }
}
