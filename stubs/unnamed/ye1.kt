// Stand-in for kotlin.ranges.RangesKt under its shrunk facade name ye1 (k = coerceIn).
package unnamed

object ye1 {
    @JvmStatic
    fun k(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)
}
