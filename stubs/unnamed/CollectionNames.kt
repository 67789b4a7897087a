// Stand-ins for kotlin stdlib helpers under the renamed holders AppUtils and RelayPairingContent call: gt
// (collectionSizeOrDefault, CollectionUtils's, as SizeOps is), re0.f (emptyList), t33.J (toIntOrNull), m33.c0/a0
// (substringBefore, substringAfter with a fallback).
package unnamed

object gt {
    @JvmStatic
    fun c0(items: Iterable<*>, fallback: Int): Int = CollectionUtils.sizeOrDefault(items, fallback)
}

object re0 {
    @JvmField
    val f: List<Any?> = emptyList()
}

object t33 {
    @JvmStatic
    fun J(text: String): Int? = text.toIntOrNull()
}
