// Stand-in for compose-foundation's RowScope under the renamed name RowItemScope: weight(modifier, weight, fill).
package unnamed

open class RowItemScope {
    companion object {
        @JvmField val INSTANCE = RowItemScope()
    }

    fun weight(modifier: Action2?, weight: Float, fill: Boolean): Modifier = Nodes.modifierOf(modifier) + Modifier.Weight(weight, fill)
}
