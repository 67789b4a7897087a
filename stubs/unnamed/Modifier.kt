// Stand-in for androidx.compose.ui.Modifier: an ordered list of elements; the few a plain View can show
// (padding, background, width cap, weight, full width, click) are applied to the node's View.
package unnamed

open class Modifier(@JvmField val elements: List<Any>) {
    class Padding(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)
    class Background(@JvmField val color: Long)
    class MaxWidth(@JvmField val width: Float)
    class Weight(@JvmField val weight: Float, @JvmField val fill: Boolean)
    class FillWidth(@JvmField val fraction: Float)
    class Clickable(@JvmField val onClick: Function0<*>)

    fun then(other: Modifier): Modifier = when {
        other.elements.isEmpty() -> this
        elements.isEmpty() -> other
        else -> Modifier(elements + other.elements)
    }

    operator fun plus(element: Any): Modifier = Modifier(elements + element)
}
