package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.RememberObserver
import go.lab.inbox.ui.voice.VoiceActivity

// The inbox screen's leaf composables, as InboxComposables calls them (their trailing ints are the compiler's
// changed and default masks). Some holders also carry foundation and activity calls (modifiers, insets, back handling,
// the result launcher).

private fun card(modifier: Modifier?, tint: Long): Modifier =
    ComposeUtils.padding(LayoutUtils.fillWidth(modifier, 1f) + Modifier.Background(tint), 12f, 8f, 12f, 8f)

/** An icon: its placeholder shape, described by its name. */
private fun showIcon(c: Composer, icon: Icon?) {
    c.group(1, icon != null) { Nodes.image(c, null, (icon as IconData).name, AppTheme.iconColor) }
}

object MessageCards {
    /** An item's card: title and age over its text and label, then its options and its buttons. */
    @JvmStatic
    fun card(
        title: String,
        body: String,
        modifier: Modifier?,
        tone: Tone?,
        icon: Icon?,
        time: String?,
        label: String?,
        outlined: Boolean,
        onClick: ActionCallback?,
        actions: ValueSlot?,
        reply: ValueSlot?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        var shown = card(modifier, AppTheme.toneTint(tone as StepTone?))
        if (onClick != null) shown = shown + Modifier.Clickable(onClick)
        Nodes.column(composer, shown) {
            Nodes.row(composer, LayoutUtils.fillWidth(null, 1f)) {
                showIcon(composer, icon)
                Nodes.text(composer, RowItemScope.INSTANCE.weight(null, 1f, true), title, Nodes.UNSPECIFIED_COLOR, 16f, 2)
                composer.group(2, time != null) { Nodes.text(composer, null, time!!, AppTheme.mutedText, 12f, 1) }
            }
            composer.group(3, body.isNotEmpty()) { Nodes.text(composer, null, body, Nodes.UNSPECIFIED_COLOR, 14f, 4) }
            composer.group(4, label != null) { Nodes.text(composer, null, label!!, AppTheme.mutedText, 12f, 1) }
            composer.group(5, actions != null) { actions!!.invoke(composer, 0) }
            composer.group(6, reply != null) { reply!!.invoke(composer, 0) }
        }
    }
}

object Chrome {
    /** The screen's top bar: back when given, the title, then the actions. */
    @JvmStatic
    fun topBar(title: String, navigation: Any?, onBack: Function0<*>?, subtitle: Any?, actions: ValueSlot?, composer: Composer, changed: Int, defaults: Int) {
        Nodes.row(composer, ComposeUtils.padding(LayoutUtils.fillWidth(null, 1f), 16f, 8f, 8f, 8f)) {
            composer.group(1, onBack != null) { Nodes.button(composer, null, "Back", true, "Back", onBack) }
            Nodes.text(composer, RowItemScope.INSTANCE.weight(null, 1f, true), title, Nodes.UNSPECIFIED_COLOR, 22f, 1)
            composer.group(2, actions != null) { actions!!.invoke(composer, 0) }
        }
    }

    @JvmStatic
    fun iconButton(icon: Icon?, description: String?, onClick: ActionCallback?, modifier: Modifier?, highlighted: Boolean, composer: Composer, changed: Int, defaults: Int) =
        IconButtons.iconButton(icon as IconData?, description, onClick, modifier, highlighted, composer, changed, defaults)

    /** A note in the list: its text and age, its hint, and Undo when it can be taken back. */
    @JvmStatic
    fun noteCard(body: String, modifier: Modifier?, tone: Tone?, hint: String?, time: String?, onUndo: ActionCallback?, flag: Boolean, composer: Composer, changed: Int, defaults: Int) {
        Nodes.column(composer, card(modifier, AppTheme.toneTint(tone as StepTone?))) {
            Nodes.row(composer, LayoutUtils.fillWidth(null, 1f)) {
                Nodes.text(composer, RowItemScope.INSTANCE.weight(null, 1f, true), body, Nodes.UNSPECIFIED_COLOR, 14f, 4)
                composer.group(1, time != null) { Nodes.text(composer, null, time!!, AppTheme.mutedText, 12f, 1) }
            }
            composer.group(2, hint != null) { Nodes.text(composer, null, hint!!, AppTheme.mutedText, 12f, 2) }
            composer.group(3, onUndo != null) { UiSupport.button("Undo", onUndo, null, ButtonTone.Plain, false, null, null, true, composer, 0, 0) }
        }
    }

    /** A toned card (the project picker's rows): a click on it picks it. */
    @JvmStatic
    fun clickableCard(body: String, modifier: Modifier?, tone: ChipTone?, hint: String?, time: String?, onClick: Function0<Any?>?, flag: Boolean, composer: Composer, changed: Int, defaults: Int) =
        noteCard(body, onClick?.let { Nodes.modifierOf(modifier) + Modifier.Clickable(it) } ?: Nodes.modifierOf(modifier), tone as Tone?, hint, time, null, flag, composer, changed, defaults)
}

object LayoutUtils {
    /** Modifier.fillMaxSize(). */
    @JvmField val fillMax = FillElement()

    /** Modifier.fillMaxWidth(fraction). */
    @JvmStatic
    fun fillWidth(modifier: Modifier?, fraction: Float): Modifier = Nodes.modifierOf(modifier) + Modifier.FillWidth(fraction)

    /** The composer's materializeModifier: the modifier as the node takes it. */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier?): Modifier = Nodes.modifierOf(modifier)

    /** Modifier.height(h): the host does no layout, so the modifier is kept as it is. */
    @JvmStatic
    fun height(modifier: Modifier?, height: Float): Modifier = Nodes.modifierOf(modifier)

    /** Modifier.heightIn(min, max) with the mask's defaults: kept as it is, as height. */
    @JvmStatic
    fun heightIn(min: Float, max: Float, mask: Int, modifier: Modifier?): Modifier = Nodes.modifierOf(modifier)

    /** A status chip: its text (the detail describes it), tinted by severity, pressed to act. */
    @JvmStatic
    fun statusChip(text: String, onClick: ActionCallback?, modifier: Modifier?, severity: Severity?, flag: Boolean, detail: String?, icon: Icon?, flag2: Boolean, composer: Composer, changed: Int, defaults: Int) {
        val tint = when (severity) {
            Severity.Danger -> AppTheme.dangerTint
            Severity.Warning -> AppTheme.warningTint
            else -> AppTheme.neutralTint
        }
        Nodes.button(composer, Nodes.modifierOf(modifier) + Modifier.Background(tint), text, true, detail, onClick)
    }
}

object UiHelpers {
    /** WindowInsets.safeDrawing; the host draws no system bars over the content. */
    @JvmField val safeInsets: Any = "safeDrawing"

    /** Modifier.windowInsetsPadding(insets). */
    @JvmStatic
    fun applyInsets(modifier: Modifier?, insets: Any?): Modifier = Nodes.modifierOf(modifier)

    /** A one-line text field showing [placeholder] while empty; [enabled] defaults to true (the defaults' bit 16). */
    @JvmStatic
    fun searchField(value: String, onChange: Function1<Any?, Any?>, modifier: Modifier?, placeholder: String?, enabled: Boolean, keyboard: Any?, onSubmit: Any?, composer: Composer, changed: Int, defaults: Int) {
        Nodes.textField(composer, modifier, value, placeholder, defaults and 16 != 0 || enabled, onChange)
    }
}

object Screens {
    @JvmStatic
    fun filterChip(label: String, modifier: Modifier?, style: ChipStyle?, icon: Icon?, onClick: ActionCallback?, highlighted: Boolean, composer: Composer, changed: Int, defaults: Int) =
        Chips.chip(label, modifier, style as ChipState?, icon as IconData?, onClick, highlighted, composer, changed, defaults)

    /** A box the size of [modifier] holding the content. */
    @JvmStatic
    fun layout(modifier: Modifier?, alignment: Any?, content: ValueSlot, composer: Composer, changed: Int, defaults: Int) {
        Nodes.box(composer, modifier) { content.invoke(composer, 0) }
    }
}

object Buttons {
    @JvmStatic
    fun button(label: String, onClick: Function0<*>?, modifier: Modifier?, tone: ButtonTone?, fill: Boolean, icon: Any?, trailing: Any?, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) =
        UiSupport.button(label, onClick, modifier, tone, fill, icon, trailing, enabled, composer, changed, defaults)

    /** A bar with a message and its one action. */
    @JvmStatic
    fun snackbar(message: String, modifier: Modifier?, tone: Tone?, actionLabel: String, icon: Icon?, onAction: ActionCallback?, composer: Composer, changed: Int, defaults: Int) {
        val tint = if (tone == null) AppTheme.neutralTint else AppTheme.toneTint(tone as StepTone)
        Nodes.row(composer, card(LayoutUtils.fillWidth(modifier, 1f), tint)) {
            Nodes.text(composer, RowItemScope.INSTANCE.weight(null, 1f, true), message, Nodes.UNSPECIFIED_COLOR, 14f, 2)
            showIcon(composer, icon)
            Nodes.button(composer, null, actionLabel, true, actionLabel, onAction)
        }
    }

    /** A placeholder block of a loading card. */
    @JvmStatic
    fun skeletonBlock(modifier: Modifier?, flag: Boolean, composer: Composer, changed: Int, defaults: Int) {
        Nodes.image(composer, LayoutUtils.fillWidth(modifier, 1f), "Loading", AppTheme.neutralTint)
    }

    /** A placeholder line of a loading card, [fraction] of the width. */
    @JvmStatic
    fun skeletonLine(modifier: Modifier?, fraction: Float, composer: Composer, changed: Int) {
        Nodes.image(composer, LayoutUtils.fillWidth(modifier, fraction), "Loading", AppTheme.neutralTint)
    }
}

object ScreenWidgets {
    /** What the user said, as a bubble. */
    @JvmStatic
    fun bubble(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
        val shown = ComposeUtils.padding(Nodes.modifierOf(modifier) + Modifier.Background(AppTheme.primaryTint), 12f, 8f, 12f, 8f)
        Nodes.text(composer, shown, text, Nodes.UNSPECIFIED_COLOR, 14f, 0)
    }

    /** BackHandler(enabled, onBack): while enabled, back calls [onBack] instead of leaving. */
    @JvmStatic
    fun backHandler(enabled: Boolean, onBack: ActionCallback, composer: Composer, changed: Int, defaults: Int) {
        var handler = composer.rememberedValue()
        if (handler === Composer.EMPTY) {
            handler = BackHandler(composer.context as ComponentActivity)
            composer.updateRememberedValue(handler)
        }
        handler as BackHandler
        handler.onBack = onBack
        handler.isEnabled = enabled
    }

    private class BackHandler(private val activity: ComponentActivity) : OnBackPressedCallback(false), RememberObserver {
        var onBack: ActionCallback? = null

        override fun handleOnBackPressed() {
            onBack?.invoke()
        }

        override fun onRemembered() = activity.onBackPressedDispatcher.addCallback(this)

        override fun onForgotten() = remove()

        override fun onAbandoned() {}
    }
}

object ScreenParts {
    /** CompositionLocalProvider(value) { content }. */
    @JvmStatic
    fun provideLocal(value: ProvidedValue, content: ValueSlot, composer: Composer, changed: Int) {
        composer.provide(mapOf(value.local to value.value)) { content.invoke(composer, 0) }
    }

    private val phrases = listOf("What's running?", "Pause all", "Resume all")

    /** A row of phrases; a pick sends it. */
    @JvmStatic
    fun quickActions(changed: Int, onPick: Callback, composer: Composer, modifier: Modifier?) {
        Nodes.row(composer, ComposeUtils.padding(modifier, 16f, 0f, 16f, 0f)) {
            for (phrase in phrases) {
                Chips.chip(phrase, null, ChipState.Plain, null, Pick(onPick, phrase), false, composer, 0, 0)
            }
        }
    }

    private class Pick(private val onPick: Callback, private val phrase: String) : ActionCallback {
        override fun invoke(): Any? = onPick.invoke(phrase)
    }

    /**
     * The message input: the field holds its text in [inputState] and reports it as the draft; a [draft] that
     * changes comes into the field. Send hands it on; Talk asks for a voice message.
     */
    @JvmStatic
    fun inputField(hint: String, onInput: Callback, onVoice: Callback, keyboard: Any?, draft: String, onSend: ActionCallback, trailing: Any?, inputState: StateHolder, composer: Composer, changed: Int) {
        val last = composer.rememberedValue()
        if (last != draft) {
            composer.updateRememberedValue(draft)
            if (inputState.value != draft) inputState.value = draft
        }
        val typed = object : Callback {
            override fun invoke(text: Any?): Any? {
                inputState.value = text
                return onInput.invoke(text)
            }
        }
        Nodes.row(composer, ComposeUtils.padding(LayoutUtils.fillWidth(null, 1f), 16f, 4f, 8f, 8f)) {
            Nodes.textField(composer, RowItemScope.INSTANCE.weight(null, 1f, true), inputState.value as String, hint, true, typed)
            Nodes.button(composer, null, "Send", (inputState.value as String).isNotBlank(), "Send", onSend)
            Nodes.button(composer, null, "Talk", true, "Talk", object : ActionCallback {
                override fun invoke(): Any? = onVoice.invoke(composer.context)
            })
        }
    }
}

object FormHelpers {
    /** A banner across the screen, tinted by its kind. */
    @JvmStatic
    fun bannerView(text: String, modifier: Modifier?, kind: Severity?, composer: Composer, changed: Int) {
        val tint = if (kind == Severity.Danger) AppTheme.dangerTint else AppTheme.warningTint
        Nodes.text(composer, card(LayoutUtils.fillWidth(modifier, 1f), tint), text, Nodes.UNSPECIFIED_COLOR, 14f, 2)
    }

    /** Keeps the view model's form: a new view model that has none gets the kept one back. */
    @JvmStatic
    fun formRestorer(save: ActionCallback, restore: Callback, composer: Composer, changed: Int) {
        val kept = composer.rememberedValue()
        val current = save.invoke()
        if (current == null && kept is FormState) {
            restore.invoke(kept)
        } else if (current != kept) {
            composer.updateRememberedValue(current)
        }
    }
}

object RememberUtils {
    /**
     * rememberLauncherForActivityResult: the returned function asks VoiceActivity, with a tag, for what the user
     * says; its text (the result's "text" extra) goes to [onResult].
     */
    @JvmStatic
    fun rememberLauncher(onResult: Callback, composer: Composer): SuspendFunction2 {
        var launcher = composer.rememberedValue()
        if (launcher === Composer.EMPTY) {
            launcher = VoiceLauncher(composer.context as ComponentActivity)
            composer.updateRememberedValue(launcher)
        }
        launcher as VoiceLauncher
        launcher.onResult = onResult
        return launcher
    }

    private class VoiceLauncher(private val activity: ComponentActivity) : SuspendFunction2, RememberObserver {
        var onResult: Callback? = null
        private var launcher: ActivityResultLauncher<Intent>? = null

        override fun invoke(context: Any?, tag: Any?): Any {
            launcher?.launch(Intent(activity, VoiceActivity::class.java).putExtra("tag", tag as String))
            return UnitValue.INSTANCE
        }

        override fun onRemembered() {
            launcher = activity.activityResultRegistry.register("inbox-voice-" + System.identityHashCode(this), ActivityResultContracts.StartActivityForResult()) {
                it.data?.getStringExtra("text")?.let { text -> onResult?.invoke(text) }
            }
        }

        override fun onForgotten() {
            launcher?.unregister()
            launcher = null
        }

        override fun onAbandoned() {}
    }
}
