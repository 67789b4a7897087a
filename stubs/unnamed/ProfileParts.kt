// Stand-ins for androidx.profileinstaller's transcoder parts (package-private there): DexProfileData, ProfileVersion
// (the version and metadata markers) and WritableFileSection (the section type, its bytes, whether to compress them).
// Encoding is ProfileEncoding.
package unnamed

import java.util.TreeMap

class DexProfileData(
    @JvmField var apkName: String,
    @JvmField var dexName: String,
    @JvmField var dexChecksum: Long,
    @JvmField var classSetSize: Int,
    @JvmField var hotMethodRegionSize: Int,
    @JvmField var numMethodIds: Int,
    @JvmField var classes: IntArray,
    @JvmField var methods: TreeMap<Int, Int>,
) {
    /** The type id count, read from the metadata. */
    @JvmField
    var typeIdCount: Long = 0L
}

object ProfileVersion {
    @JvmField val V015_S = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
    @JvmField val V010_P = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
    @JvmField val V009_O_MR1 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)
    @JvmField val V005_O = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
    @JvmField val V001_N = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
    @JvmField val METADATA_V001_N = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
    @JvmField val METADATA_V002 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '2'.code.toByte(), 0)
}

class WritableFileSection(@JvmField val type: Int, @JvmField val contents: ByteArray, @JvmField val needsCompression: Boolean)
