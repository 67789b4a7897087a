// Stand-in for the shrunk static holder o50, a merge of several: as the frame clocks call it, g0 is kotlin's
// intercepted(continuation); as AppUtils calls it, Z is kotlinx.coroutines' foldCopies (no copyable elements here:
// the contexts are added), s0 updateUndispatchedCompletion, G the app's chip (Chips.chip, RowStyle its style), and
// profileinstaller's Encoding: l0 readUInt, j0 read, k0 readCompressed, x0 writeUInt, y0 writeUInt16, R compress.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlin.jvm.functions.Function0;

public final class o50 {
    public static Continuation g0(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static CoroutineContext Z(CoroutineContext original, CoroutineContext appended, boolean newCoroutine) {
        return original.plus(appended);
    }

    public static UndispatchedCompletion s0(Continuation continuation, CoroutineContext context, Object oldValue) {
        UndispatchedCoroutine coroutine = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
        return coroutine == null ? null : new UndispatchedCompletion(coroutine);
    }

    public static void G(String label, Modifier modifier, RowStyle style, Object icon, Function0 onClick, boolean enabled, Composer composer,
            int changed, int defaults) {
        Chips.chip(label, Nodes.modifierOf(modifier), (ChipState) style, (IconData) icon, onClick, enabled, composer, changed,
                defaults);
    }

    /** An unsigned little-endian number of [bytes] bytes. */
    public static long l0(InputStream in, int bytes) throws IOException {
        byte[] buffer = j0(in, bytes);
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            value += (long) (buffer[i] & 0xff) << (i * 8);
        }
        return value;
    }

    public static byte[] j0(InputStream in, int length) throws IOException {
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

    public static byte[] k0(InputStream in, int compressedLength, int uncompressedLength) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] result = new byte[uncompressedLength];
            inflater.setInput(j0(in, compressedLength));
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

    public static void x0(OutputStream out, long value, int bytes) throws IOException {
        byte[] buffer = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            buffer[i] = (byte) ((value >> (i * 8)) & 0xff);
        }
        out.write(buffer);
    }

    public static void y0(OutputStream out, int value) throws IOException {
        x0(out, value, 2);
    }

    public static byte[] R(byte[] data) throws IOException {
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
