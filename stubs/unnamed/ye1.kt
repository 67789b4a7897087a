// Stand-in for kotlin.ranges.RangesKt under its shrunk facade name ye1 (k = coerceIn), merged with the app's segmented
// picker (b = Pickers.segmented) and switch (d = FormWidgets.switch).
package unnamed

object ye1 {
    @JvmStatic
    fun k(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    @JvmStatic
    fun b(labels: List<*>, selected: Int, onSelect: Function1<Any?, Any?>, modifier: Modifier?, composer: Composer, changed: Int) =
        Pickers.segmented(labels, selected, onSelect as ClickCallback, Nodes.modifierOf(modifier), composer, changed)

    @JvmStatic
    fun d(checked: Boolean, modifier: Modifier?, composer: Composer, changed: Int) = FormWidgets.switch(checked, composer, changed)
}
