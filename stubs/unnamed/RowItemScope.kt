// Stand-in for compose-foundation's RowScope under the renamed names RowItemScope and RowScope: weight(modifier, weight, fill).
package unnamed

open class RowItemScope : RowScope {
    companion object {
        @JvmField val INSTANCE = RowItemScope()
    }

    override fun weight(modifier: Action2?, weight: Float, fill: Boolean): Modifier = Nodes.modifierOf(modifier) + Modifier.Weight(weight, fill)
}
