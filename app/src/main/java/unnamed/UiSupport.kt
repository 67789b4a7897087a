package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import go.lab.inbox.MainActivity
import kotlinx.coroutines.CoroutineScope

/** ui's requireView (hostView), foundation's widthIn(max) (limitWidth) and the app's button (button == Buttons.button == UiSupport.button). */
object UiSupport {
    /** requireView: the View that hosts [node]. */
    @JvmStatic
    fun hostView(node: ModifierNode): android.view.View = node.host!!.view!!

    @JvmStatic
    fun limitWidth(modifier: Modifier?, maxWidth: Float): Modifier = Nodes.modifierOf(modifier) + Modifier.MaxWidth(maxWidth)

    /** A Button: [label], [onClick], disabled unless [enabled] (which defaults to true: the defaults' bit 128); Primary and Danger tones are tinted. */
    @JvmStatic
    fun button(
        label: String,
        onClick: Function0<*>?,
        modifier: Modifier?,
        tone: ButtonTone?,
        fill: Boolean,
        icon: Any?,
        trailing: Any?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val tint = when (tone) {
            ButtonTone.Primary -> AppTheme.primaryTint
            ButtonTone.Danger -> AppTheme.dangerTint
            else -> null
        }
        val shown = if (tint == null) modifier else Nodes.modifierOf(modifier) + Modifier.Background(tint)
        Nodes.button(composer, shown, label, defaults and 128 != 0 || enabled, null, onClick)
    }
}

/** UiSupport.button under the name PermissionDialogContent uses. */
object ActionButtons {
    @JvmStatic
    fun button(label: String, onClick: Function0<*>?, modifier: Modifier?, style: ButtonStyle?, fill: Boolean, icon: Any?, trailing: Any?, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) =
        UiSupport.button(label, onClick, modifier, style as ButtonTone?, fill, icon, trailing, enabled, composer, changed, defaults)
}

/** Composes [content] in a group of its own, keyed [key], when [shown]; an empty group otherwise. */
internal inline fun Composer.group(key: Int, shown: Boolean = true, content: () -> Unit) {
    startReplaceGroup(if (shown) key else -key - 1)
    if (shown) content()
    endGroup(false)
}

/** The value remembered at this place of the composition, made by [make] the first time and again when [key] changes. */
internal inline fun <T> Composer.remember(key: Any?, make: () -> T): T {
    val changed = changed(key)
    val value = rememberedValue()
    if (!changed && value !== Composer.EMPTY) {
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
    return make().also { updateRememberedValue(it) }
}

/** LaunchedEffect(key): runs [block] while this place stays in the composition, again when [key] changes. */
@Suppress("UNCHECKED_CAST")
internal fun Composer.effect(key: Any?, block: suspend (CoroutineScope) -> Unit) =
    Effects.launch(block as Function2<Any?, Any?, Any?>, this, key)

/** The activity's view model of type [T], under [key] (else the type's own), made by [create] the first time. */
internal inline fun <reified T : ViewModel> viewModel(activity: MainActivity, key: String? = null, noinline create: () -> T): T {
    val factory = InitializerViewModelFactoryBuilder().apply { addInitializer(T::class) { create() } }.build()
    val provider = ViewModelProvider(activity, factory)
    return if (key == null) provider[T::class.java] else provider[key, T::class.java]
}
