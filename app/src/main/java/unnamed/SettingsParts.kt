package unnamed

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult


// The settings screen's lambdas, as AppUtils and RelayPairingContent build them: one class per shape, the case picked
// by `kind`. Restart lambdas call their composable again with the changed flags updated.

/** Kinds 12 and 13 pick the quiet hours' From and To times, 14 cancels the unpair, 15 confirms it, 16 asks for it. */
open class ForwardingAction(private val onAction: ClickCallback, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = onAction.invoke(
        when (kind.toInt()) {
            12 -> SettingsEvent.EditTime(TimeEdge.From)
            13 -> SettingsEvent.EditTime(TimeEdge.To)
            14 -> SettingsEvent.CancelUnpair
            15 -> SettingsEvent.ConfirmUnpair
            else -> SettingsEvent.Unpair
        },
    )
}

/** ForwardingAction under the name the unpair confirmation's buttons use. */
class CallbackAdapter(onAction: ClickCallback, kind: Byte) : ForwardingAction(onAction, kind)

/** Kind 13 switches read aloud, 14 picks the voice speed (its index), 15 switches "No sound". */
class ForwardingCallback(private val onAction: ClickCallback, private val kind: Byte) : ClickCallback {
    override fun invoke(value: Any?): Any? = onAction.invoke(
        when (kind.toInt()) {
            13 -> SettingsEvent.ToggleReadAloud
            14 -> SettingsEvent.SetSpeed(value as Int)
            else -> SettingsEvent.ToggleQuiet
        },
    )
}

/** Kind 9: mutes or unmutes a project. */
class ProjectToggle(private val onAction: ClickCallback, private val project: Project, private val kind: Byte) : ClickCallback {
    override fun invoke(value: Any?): Any? = onAction.invoke(SettingsEvent.ToggleProject(project))
}

/** Kind 15: the session's top bar action reloads the session. */
class CallbackThunk(private val onAction: ClickCallback, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = onAction.invoke(RetryAction)
}

/** The time dialog's chips: kind 0 the hours, kind 1 the minutes (in fives); the selected one is On. */
class TimeChipsContent(private val kind: Byte, private val selected: Int, private val onEvent: Function1<Any?, Any?>) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        val values = if (kind.toInt() == 0) 0..23 else 0..55 step 5
        for (value in values) {
            val event = if (kind.toInt() == 0) SettingsEvent.SetHour(value) else SettingsEvent.SetMinute(value)
            Chips.chip("%02d".format(value), null, if (value == selected) ChipState.On else ChipState.Plain, null, Send(onEvent, event), false, c, 0, 0)
        }
        return UnitValue.INSTANCE
    }
}

/** Kind 1: the time dialog's Cancel and Save. */
class TimeSaveContent(private val onEvent: Function1<Any?, Any?>, private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        UiSupport.button("Cancel", Send(onEvent, SettingsEvent.CancelTime), null, ButtonTone.Plain, false, null, null, true, c, 0, 0)
        UiSupport.button("Save", Send(onEvent, SettingsEvent.SaveTime), null, ButtonTone.Primary, false, null, null, true, c, 0, 0)
        return UnitValue.INSTANCE
    }
}

/** An action that sends one event. */
class Send(private val onEvent: Function1<Any?, Any?>, private val event: Any) : ActionCallback {
    override fun invoke(): Any? = onEvent.invoke(event)
}

/** The view model's onEvent as a callback. */
class SettingsEvents(private val viewModel: SettingsViewModel) : ClickCallback {
    override fun invoke(event: Any?): Any {
        viewModel.onEvent(event as SettingsEvent)
        return UnitValue.INSTANCE
    }
}

/** Dismissing a dialog: kind 0 keeps the pairing, kind 1 drops the time picked. */
class DialogDismissLambda(private val viewModel: SettingsViewModel, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any {
        viewModel.onEvent(if (kind.toInt() == 0) SettingsEvent.CancelUnpair else SettingsEvent.CancelTime)
        return UnitValue.INSTANCE
    }
}

/** The dialogs' bodies: kind 0 the unpair confirmation, kind 1 the quiet hours' time editor. */
class DialogContentLambda(private val viewModel: SettingsViewModel, private val state: StateHolder, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        Nodes.column(c, ComposeUtils.padding(null, 20f, 16f, 20f, 16f)) {
            val value = state.value as SettingsState
            if (kind.toInt() == 0) AppUtils.unpairConfirm(value, SettingsEvents(viewModel), c, 0) else AppUtils.quietHoursEditor(value, SettingsEvents(viewModel), c, 0)
        }
        return UnitValue.INSTANCE
    }
}

/** Kind 1: the system's notification settings for the app. */
class NotificationSettingsLambda(private val context: Context, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any {
        context.startActivity(SettingsViewModel.notificationSettings(context))
        return UnitValue.INSTANCE
    }
}

/** Kind 1: the system's settings of one notification channel. */
class ChannelSettingsLambda(private val context: Context, private val kind: Byte) : ClickCallback {
    override fun invoke(channel: Any?): Any {
        context.startActivity(SettingsViewModel.channelSettings(context, channel as String))
        return UnitValue.INSTANCE
    }
}

/** Kind 6: while the screen shows, what the system lets the app do is read again. */
class ViewModelEffectLambda(private val viewModel: SettingsViewModel, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any {
        viewModel.onEvent(SettingsEvent.Refresh)
        return object : DisposableEffectResult {
            override fun dispose() {}
        }
    }
}

/** Kind 14: the Notifications section: the app's notifications, then each of its channels. */
class ContentLambdas(private val state: SettingsState, private val openNotifications: Function0<Any?>, private val openChannel: Function1<Any?, Any?>, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        AppUtils.infoRow("Notifications", if (state.alertsEnabled) "On" else "Off", null, openNotifications, c, 0, 4)
        for (type in ItemState.values()) {
            AppUtils.infoRow(ItemStateUtils.channelName(type), "\u203a", null, Send(openChannel, ItemStateUtils.channelId(type)), c, 0, 4)
        }
        return UnitValue.INSTANCE
    }
}

/** Kind 16 re-runs the settings screen; kind 15 is the About section. */
class ScreenLambdas private constructor(private val kind: Byte, private val changed: Int, private val onBack: Function0<Any?>?, private val state: SettingsState?) : Function2<Any?, Any?, Any?> {
    constructor(kind: Byte, changed: Int, onBack: Function0<Any?>) : this(kind, changed, onBack, null)

    constructor(state: SettingsState, kind: Byte) : this(kind, 0, null, state)

    override fun invoke(composer: Any?, ignored: Any?): Any {
        val c = composer as Composer
        if (kind.toInt() == 16) {
            AppUtils.settingsScreen(onBack!!, c, Spacing.dp(changed or 1))
        } else {
            val context = (c as Composer).context
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            AppUtils.infoRow("Inbox", version, null, null, c, 0, 12)
        }
        return UnitValue.INSTANCE
    }
}

class SettingsContentRestart(
    private val state: SettingsState,
    private val onEvent: Function1<Any?, Any?>,
    private val onBack: Function0<Any?>,
    private val openNotifications: Function0<Any?>,
    private val openChannel: Function1<Any?, Any?>,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.settingsContent(state, onEvent, onBack, openNotifications, openChannel, composer as Composer, Spacing.dp(changed or 1))
        return UnitValue.INSTANCE
    }
}

/** Kind 18 re-runs a settings section, kind 16 the pair form. */
class RestartLambdas(private val kind: Byte, private val changed: Int, private val first: Any?, private val second: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        val c = composer as Composer
        if (kind.toInt() == 18) AppUtils.settingsSection(first as String, second as ValueSlot, c, Spacing.dp(changed or 1))
        else AppUtils.pairContent(first as PairState, second as Function1<Any?, Any?>, c, Spacing.dp(changed or 1))
        return UnitValue.INSTANCE
    }
}

class SwitchRowRestart(
    private val title: String,
    private val checked: Boolean,
    private val onCheckedChange: Function1<Any?, Any?>,
    private val subtitle: String?,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.switchRow(title, checked, onCheckedChange, subtitle, composer as Composer, Spacing.dp(changed or 1), defaults)
        return UnitValue.INSTANCE
    }
}

class InfoRowRestart(
    private val label: String,
    private val value: String,
    private val detail: String?,
    private val onClick: Function0<Any?>?,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.infoRow(label, value, detail, onClick, composer as Composer, Spacing.dp(changed or 1), defaults)
        return UnitValue.INSTANCE
    }
}

/** Kinds 0 and 1: re-runs a form hint. */
class HintRestart(private val text: String?, private val error: Boolean, private val changed: Int, private val defaults: Int, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.hint(text, error, composer as Composer, Spacing.dp(changed or 1), defaults)
        return UnitValue.INSTANCE
    }
}

class OptionRowRestart(
    private val label: String,
    private val on: Boolean,
    private val enabled: Boolean,
    private val onClick: Function0<Any?>,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.optionRow(label, on, enabled, onClick, composer as Composer, Spacing.dp(changed or 1), defaults)
        return UnitValue.INSTANCE
    }
}

/** The int constructor re-runs the pair screen; kind 0 is the default composable singleton, which shows nothing. */
class ProfileTag private constructor(private val kind: Byte, private val changed: Int) : Function2<Any?, Any?, Any?> {
    constructor(kind: Byte) : this(kind, 0)

    constructor(changed: Int) : this(-1, changed)

    override fun invoke(composer: Any?, ignored: Any?): Any {
        if (kind < 0) AppUtils.pairScreen(Spacing.dp(changed or 1), composer as Composer)
        return UnitValue.INSTANCE
    }
}

/** A merged singleton of AppUtils's (kind 5) that nothing reads. */
class ProfileKeyHolder(private val kind: Byte)

/** An empty singleton of AppUtils's that nothing reads. */
class EmptyHolder(private val size: Int)

/** Kinds 9 and 10: the pair form's address and code as typed; 0 and 1 the start form's mode and kind picks. */
class EventLambda(private val onEvent: Function1<Any?, Any?>, private val kind: Byte) : ClickCallback {
    override fun invoke(value: Any?): Any? = onEvent.invoke(
        when (kind.toInt()) {
            9 -> PairEvent.Address(value as String)
            10 -> PairEvent.Code(value as String)
            0 -> StartEvent.Autopilot(value == 1)
            else -> StartEvent.Kind(StartKind.values()[value as Int])
        },
    )
}

/** Kinds 1 (the keyboard's Done) and 2 (the Pair button): pair. */
class ActionLambda(private val onEvent: Function1<Any?, Any?>, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = onEvent.invoke(PairEvent.Submit)
}


/** The caption bubble's host (ComposableLambda kind 0 only checks it is there). */
class CaptionHost

/** What the item kind chips show after the kind: the item's tags. */
interface TagSource {
    fun tags(): List<String>
}
