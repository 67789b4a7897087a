// Stand-ins for more of the shrunk merged holders AppUtils calls: mo3 (UiHelpers's applyInsets b0 and safeInsets h,
// the app's text field f = UiHelpers.searchField, kotlin's listOf O), cf1 (the app's top bar h = Chrome.topBar, its
// note card e = Chrome.noteCard, its chip group j = FormWidgets.chipGroup), bh1 (the app's labelled text field c =
// FormWidgets.textField), re1 (compose-runtime's DisposableEffect a = Effects.disposable), Nodes.spacer (foundation's
// Spacer: an empty node).
package unnamed

object mo3 {
    @JvmField
    val h: Any = UiHelpers.safeInsets

    @JvmStatic
    fun b0(modifier: Modifier?, insets: Any?): Modifier = UiHelpers.applyInsets(Nodes.modifierOf(modifier), insets)

    @JvmStatic
    fun f(value: String, onChange: Function1<Any?, Any?>, modifier: Modifier?, placeholder: String?, enabled: Boolean, keyboard: ic1?, onSubmit: Function0<Any?>?, composer: Composer, changed: Int, defaults: Int) =
        UiHelpers.searchField(value, onChange as Callback, Nodes.modifierOf(modifier), placeholder, enabled, keyboard, onSubmit, composer, changed, defaults)

    @JvmStatic
    fun O(items: Array<Any?>): List<Any?> = items.toList()
}

object cf1 {
    @JvmStatic
    fun h(title: String, navigation: Any?, onBack: Function0<Any?>?, subtitle: Any?, actions: ValueSlot?, composer: Composer, changed: Int, defaults: Int) =
        Chrome.topBar(title, navigation, onBack as ActionCallback?, subtitle, actions as ValueSlot?, composer, changed, defaults)

    /** A toned card (the project picker's rows): a click on it picks it. */
    @JvmStatic
    fun e(body: String, modifier: Modifier?, tone: ChipTone?, hint: String?, time: String?, onClick: Function0<Any?>?, flag: Boolean, composer: Composer, changed: Int, defaults: Int) =
        Chrome.noteCard(body, onClick?.let { Nodes.modifierOf(modifier) + Modifier.Clickable(it) } ?: Nodes.modifierOf(modifier), tone as Tone?, hint, time, null, flag, composer, changed, defaults)

    @JvmStatic
    fun j(modifier: Modifier?, content: ValueSlot, composer: Composer, changed: Int, defaults: Int) =
        FormWidgets.chipGroup(Nodes.modifierOf(modifier), content, composer, changed, defaults)
}

object bh1 {
    @JvmStatic
    fun c(value: String, onChange: Function1<Any?, Any?>, modifier: Modifier?, placeholder: String?, label: String?, composer: Composer, changed: Int, defaults: Int) =
        FormWidgets.textField(value, onChange, Nodes.modifierOf(modifier), placeholder, label, composer, changed, defaults)
}

object re1 {
    @JvmStatic
    fun a(key1: Any?, key2: Any?, effect: Function1<Any?, Any?>, composer: Composer, changed: Int) = Effects.disposable(key1, effect, composer)
}
