// Stand-ins for androidx.profileinstaller's transcoder parts (package-private there) under their shrunk names:
// c90 (DexProfileData), se3 (ProfileVersion's version and metadata markers) and zp3 (WritableFileSection: the
// section type, its bytes, whether to compress them). Encoding is o50's.
package unnamed

import java.util.TreeMap

class c90(
    @JvmField var a: String,
    @JvmField var b: String,
    @JvmField var c: Long,
    @JvmField var e: Int,
    @JvmField var f: Int,
    @JvmField var g: Int,
    @JvmField var h: IntArray,
    @JvmField var i: TreeMap<Int, Int>,
) {
    /** The type id count, read from the metadata. */
    @JvmField
    var d: Long = 0L
}

object se3 {
    @JvmField val d = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
    @JvmField val e = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
    @JvmField val f = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)
    @JvmField val g = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
    @JvmField val h = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
    @JvmField val i = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
    @JvmField val j = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '2'.code.toByte(), 0)
}

class zp3(@JvmField val a: Int, @JvmField val b: ByteArray, @JvmField val c: Boolean)
