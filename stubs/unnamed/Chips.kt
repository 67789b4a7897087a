// Stand-in for the app's chip composable (Chips.chip == Screens.filterChip): a selectable Button, selected when On.
package unnamed

object Chips {
    @JvmStatic
    fun chip(
        label: String,
        modifier: Action2?,
        state: ChipState?,
        icon: IconData?,
        onClick: Function0<*>?,
        highlighted: Boolean,
        composer: lq0,
        changed: Int,
        defaults: Int,
    ) {
        Nodes.chip(composer as Composer, modifier, label, state == ChipState.On, true, onClick)
    }
}
