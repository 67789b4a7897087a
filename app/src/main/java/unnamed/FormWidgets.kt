package unnamed

// The settings, pair and start screens' leaf composables, as AppUtils calls them (their trailing ints are the
// compiler's changed and default masks).

object FormWidgets {
    /** A field's or group's label. */
    @JvmStatic
    fun label(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
        val shown = ComposeUtils.padding(modifier, 0f, 12f, 0f, 4f)
        Texts.text(text, shown, AppTheme.colors.textSecondary, 0L, 0L, null, 0L, 0, false, 1, 0, AppTheme.typography.caption, composer, 0, 0, 0)
    }

    /** Chips side by side; the content gets the chip row's scope. */
    @JvmStatic
    fun chipGroup(modifier: Modifier?, content: ValueSlot, composer: Composer, changed: Int, defaults: Int) {
        Nodes.row(composer, modifier) { content.invoke(ChipRowScope.INSTANCE, composer, 0) }
    }

    /** A row of buttons or fields; the content gets the row's scope. */
    @JvmStatic
    fun actions(modifier: Modifier?, content: ValueSlot, composer: Composer, changed: Int, defaults: Int) {
        Nodes.row(composer, LayoutUtils.fillWidth(modifier, 1f)) { content.invoke(RowItemScope.INSTANCE, composer, 0) }
    }

    /** A text field under its label. */
    @JvmStatic
    fun textField(value: String, onChange: Function1<Any?, Any?>, modifier: Modifier?, placeholder: String?, label: String?, composer: Composer, changed: Int, defaults: Int) {
        Nodes.column(composer, LayoutUtils.fillWidth(modifier, 1f)) {
            composer.group(1, label != null) { label(label!!, null, composer, 0) }
            Nodes.textField(composer, LayoutUtils.fillWidth(null, 1f), value, placeholder, true, onChange)
        }
    }

    /** A switch's look: its row takes the click. */
    @JvmStatic
    fun switchView(checked: Boolean, composer: Composer, changed: Int) {
        Nodes.toggle(composer, null, checked, true, false, null)
    }
}

object Pickers {
    /** Side-by-side choices, one selected; a pick reports its index. */
    @JvmStatic
    fun segmented(labels: List<*>, selected: Int, onSelect: Function1<Any?, Any?>, modifier: Modifier?, composer: Composer, changed: Int) {
        Nodes.row(composer, modifier) {
            labels.forEachIndexed { index, label ->
                Chips.chip(label as String, null, if (index == selected) ChipState.On else ChipState.Plain, null, Pick(onSelect, index), false, composer, 0, 0)
            }
        }
    }

    private class Pick(private val onSelect: Function1<Any?, Any?>, private val index: Int) : ActionCallback {
        override fun invoke(): Any? = onSelect.invoke(index)
    }
}
