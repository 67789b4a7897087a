/*
 * Draws a chip through Nodes.chip, adding the selected tint as a background while the state is On.
 * ChipButtons casts its BorderStyle to ChipState and calls the same function.
 */
package unnamed

/** The app's chip (Chips.chip == Screens.filterChip): a selectable Button, tinted while On. */
object Chips {
    @JvmStatic
    fun chip(
        label: String,
        modifier: Modifier?,
        state: ChipState?,
        icon: IconData?,
        onClick: Function0<*>?,
        highlighted: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Any state other than On, null included, leaves the modifier as given and the chip
        // unselected.
        val on = state == ChipState.On
        val shown = if (on) Nodes.modifierOf(modifier) + Modifier.Background(AppTheme.selectedTint) else modifier
        Nodes.chip(composer, shown, label, on, true, onClick)
    }
}

/** Chips.chip under the name PermissionDialogContent uses. */
object ChipButtons {
    @JvmStatic
    fun styledChip(label: String, modifier: Modifier?, style: BorderStyle?, icon: IconData?, onClick: Function0<*>?, highlighted: Boolean, composer: Composer, changed: Int, defaults: Int) =
        Chips.chip(label, modifier, style as ChipState?, icon, onClick, highlighted, composer, changed, defaults)
}
