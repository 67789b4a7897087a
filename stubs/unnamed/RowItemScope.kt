// Stand-in for compose-foundation's RowScope (RowItemScope implements it through WeightScope and RowScope):
// weight(modifier, weight, fill).
package unnamed

interface WeightScope : RowScope

open class RowItemScope : WeightScope {
    companion object {
        @JvmField val INSTANCE = RowItemScope()
    }

    override fun weight(modifier: Modifier?, weight: Float, fill: Boolean): Modifier = Nodes.modifierOf(modifier) + Modifier.Weight(weight, fill)
}
