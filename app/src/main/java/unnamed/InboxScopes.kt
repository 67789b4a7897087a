/*
 * Each class wraps one set of arguments and acts as the function the composer calls back. A
 * restart block passes its captured arguments back to the same InboxComposables function with its
 * first flag word run through again(). A content block draws a slot and turns a press into an
 * InboxEvent for the callback it captured. Some blocks nest others: ResultsLambda's list goes to
 * MessagePager, and SelectionLambda draws each row through MessageRow.
 */
package unnamed

// The inbox screen's composable lambdas: the restart blocks that run a composable again with the same arguments,
// and the content blocks it hands to its slots.

private fun again(changed: Int): Int = ChangeFlags.update(changed or 1)

/**
 * Restart block for MessageItem, carrying its modifier and defaults bits unchanged.
 */
class MessageItemScope(
    private val message: InboxMessage,
    private val now: Long,
    private val onAction: Callback,
    private val modifier: Modifier?,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    // The second argument is never read; the call is rebuilt only from the captured fields.
    override fun invoke(composer: Any?, ignored: Any?): Any {
        // again() sets the lowest bit of the saved flags before ChangeFlags.update. For example, a
        // saved 6 goes in as 7.
        InboxComposables.MessageItem(message, now, onAction, modifier, composer as Composer, again(changed), defaults)
        return UnitValue.INSTANCE
    }
}

/** Kind 3: StatusItems again. */
class ItemListScope(
    private val row: RowScope,
    private val message: InboxMessage,
    private val items: List<*>,
    private val onAction: Callback,
    private val changed: Int,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * The row scope is passed back as given, so StatusItems runs again in the same row.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any {
        InboxComposables.StatusItems(row, message, items, onAction, composer as Composer, again(changed))
        return UnitValue.INSTANCE
    }
}

/**
 * Restart block for MessagePane, whose arguments need two flag words.
 */
class ResultsScope(
    private val messages: List<*>,
    private val entries: List<*>,
    private val now: Long,
    private val showHeader: Boolean,
    private val filtered: Boolean,
    private val focused: Boolean,
    private val sending: SendingInfo?,
    private val emptyText: String?,
    private val onBack: Callback,
    private val onSend: Callback,
    private val onAction: ActionCallback,
    private val modifier: Modifier?,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        // Only the first flag word gets the low bit through again(). The second goes to
        // ChangeFlags.update as saved.
        InboxComposables.MessagePane(
            messages, entries, now, showHeader, filtered, focused, sending, emptyText, onBack, onSend, onAction, modifier,
            composer as Composer, again(changed), ChangeFlags.update(changed1),
        )
        return UnitValue.INSTANCE
    }
}

/** Kind 1: InboxScreen again. */
class ProjectionLambda(private val onEvent: ActionCallback, private val onBack: Callback, private val changed: Int, private val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    /**
     * Only the two callbacks are captured, since InboxScreen takes nothing else besides the
     * composer and flags.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any {
        InboxComposables.InboxScreen(onEvent, onBack, composer as Composer, again(changed))
        return UnitValue.INSTANCE
    }
}

/**
 * The scaffold's content (the four-argument form) and, with a kind, a restart block: kind 1 runs InboxScaffold
 * again, kind 2 InboxContent.
 */
class PromptLambda private constructor(
    private val state: InboxState,
    private val onBack: Callback,
    private val onSubmit: ActionCallback,
    private val onCancel: Callback,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Content form: kind 0, with the saved flags left at 0.
     */
    constructor(state: InboxState, onBack: Callback, onSubmit: ActionCallback, onCancel: Callback) :
        this(state, onBack, onSubmit, onCancel, 0, 0)

    /**
     * Restart form: the byte kind picks the function to run again. A kind of 0 here takes the
     * content branch, and changed is then not used.
     */
    constructor(state: InboxState, onBack: Callback, onSubmit: ActionCallback, onCancel: Callback, changed: Int, kind: Byte) :
        this(state, onBack, onSubmit, onCancel, changed, kind.toInt())

    override fun invoke(composer: Any?, flags: Any?): Any {
        val c = composer as Composer
        // Kind 0 draws InboxContent with flags 0. Kind 1 runs InboxScaffold again. Any other kind,
        // such as 2, runs InboxContent again with again(changed).
        when (kind) {
            0 -> InboxComposables.InboxContent(state, onBack, onSubmit, onCancel, c, 0)
            1 -> InboxComposables.InboxScaffold(state, onBack, onSubmit, onCancel, c, again(changed))
            else -> InboxComposables.InboxContent(state, onBack, onSubmit, onCancel, c, again(changed))
        }
        return UnitValue.INSTANCE
    }
}

/** Kind 9: SearchBar again. */
class SearchFieldLambda(private val kind: Byte, private val changed: Int, private val prompt: Prompt, private val onBack: Callback) :
    Function2<Any?, Any?, Any?> {
    /**
     * Restart block for SearchBar with the open search it was drawn for.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any {
        InboxComposables.SearchBar(prompt, onBack, composer as Composer, again(changed))
        return UnitValue.INSTANCE
    }
}

/** Kind 1: LoadingPlaceholder again. */
class ActionsLambda(private val modifier: Modifier, private val changed: Int, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * Restart block for LoadingPlaceholder, which takes only a modifier.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any {
        InboxComposables.LoadingPlaceholder(modifier, composer as Composer, again(changed))
        return UnitValue.INSTANCE
    }
}

/**
 * Restart block for MessagePager; ResultsLambda decides the arguments it first gets.
 */
class ListLambda2(
    private val items: List<*>,
    private val now: Long,
    private val scrollToEnd: Boolean,
    private val alignEnd: Boolean,
    private val revision: Int,
    private val highlighted: Boolean,
    private val sending: SendingInfo?,
    private val onBack: Callback,
    private val onSend: Callback,
    private val onAction: ActionCallback,
    private val modifier: Modifier,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        InboxComposables.MessagePager(
            items, now, scrollToEnd, alignEnd, revision, highlighted, sending, onBack, onSend, onAction, modifier,
            composer as Composer, again(changed),
        )
        return UnitValue.INSTANCE
    }
}

/**
 * Restart block for one list row, passed the countdown so the row can show it.
 */
class MessageRowScope(
    private val message: InboxMessage,
    private val now: Long,
    private val sending: SendingInfo?,
    private val onAction: Callback,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        InboxComposables.MessageRow(message, now, sending, onAction, composer as Composer, again(changed))
        return UnitValue.INSTANCE
    }
}

/**
 * Restart block for WorkflowMessage, with the same countdown and modifier.
 */
class ItemLambda(
    private val message: InboxMessage,
    private val sending: SendingInfo?,
    private val onAction: Callback,
    private val modifier: Modifier,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        InboxComposables.WorkflowMessage(message, sending, onAction, modifier, composer as Composer, again(changed))
        return UnitValue.INSTANCE
    }
}

/** A card's options slot: one chip per option of the item, and the seed's suggestion when it has one. */
class ActionSlotLambda(
    private val message: InboxMessage,
    private val seed: SeedEntry?,
    private val noChoices: Boolean,
    private val now: Long,
    private val onAction: Callback,
) : Function2<Any?, Any?, Any?> {
    /**
     * Group 1 holds the options and choices, and group 2 holds the seed's chip. Their fixed keys
     * keep the two apart when either one comes or goes.
     */
    override fun invoke(composer: Any?, flags: Any?): Any {
        val c = composer as Composer
        Nodes.row(c, null) {
            c.group(1, !noChoices) {
                // Options are drawn as status chips in the row scope, and their presses go
                // straight to onAction.
                InboxComposables.StatusItems(RowItemScope.INSTANCE, message, message.options, onAction, c, 0)
                for (choice in message.choices) {
                    // Each choice gets a group keyed by its hash code, so a chip keeps its place
                    // when the choices change.
                    c.group(choice.hashCode(), true) {
                        Chips.chip(choice, null, ChipState.Plain, null, Choose(onAction, message, choice), false, c, 0, 0)
                    }
                }
            }
            // seed!! relies on this block running only while the seed is set.
            c.group(2, seed != null) {
                // The suggestion chip is drawn On, unlike the Plain choice chips. Pressing it
                // sends the seed's text as the chosen answer.
                Chips.chip(seed!!.text, null, ChipState.On, null, Choose(onAction, message, seed.text), false, c, 0, 0)
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Turns a chip press into InboxEvent.Choose for the item, for example Choose(message, "Yes").
     */
    private class Choose(private val sink: Callback, private val message: InboxMessage, private val choice: String) : ActionCallback {
        override fun invoke(): Any {
            sink.invoke(InboxEvent.Choose(message, choice))
            return UnitValue.INSTANCE
        }
    }
}

/** A card's reply slot (kind 1; kind 0 for a workflow item): the reply given, and a button per action. */
class ComposableLambdaWrapper(
    private val message: InboxMessage,
    private val buttons: List<*>,
    private val onAction: Callback,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any {
        val c = composer as Composer
        // The reply line is drawn only when the item has a reply, e.g. "You: Approved".
        c.group(1, message.reply != null) {
            Nodes.text(c, null, "You: " + message.reply, AppTheme.mutedText, 14f, 3)
        }
        Nodes.row(c, null) {
            for (button in buttons) {
                button as ActionButton
                // A button's group is keyed by its action's id hash, so buttons keep their state
                // when the list reorders.
                c.group(button.action.id.hashCode(), true) {
                    // The badge is joined after a middle dot. An action labelled "Reply" with
                    // badge "2" reads "Reply · 2"; with no badge it reads "Reply".
                    val label = if (button.badge == null) button.action.label else button.action.label + " · " + button.badge
                    // The button's style is cast to ButtonTone, and the button can be pressed only
                    // when the ActionButton is enabled.
                    UiSupport.button(label, Act(onAction, message, button.action), null, button.style as ButtonTone, false, null, null, button.enabled, c, 0, 0)
                }
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Turns a button press into InboxEvent.Act carrying the item and that action.
     */
    private class Act(private val sink: Callback, private val message: InboxMessage, private val action: ItemAction) : ActionCallback {
        override fun invoke(): Any {
            sink.invoke(InboxEvent.Act(message, action))
            return UnitValue.INSTANCE
        }
    }
}

/** Kind 5: StatusItems' header, the item's label. */
class ItemsSlotLambda(private val message: InboxMessage, private val onAction: Callback, private val row: RowScope, private val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any {
        // A missing label draws an empty string, so the header row is still laid out.
        Nodes.text(composer as Composer, null, message.label ?: "", AppTheme.mutedText, 12f, 1)
        return UnitValue.INSTANCE
    }
}

/** A workflow item's state slot: while its message is counting down to be sent, a button stops it. */
class StateLambda(
    private val info: WorkflowInfo?,
    private val pause: PauseState?,
    private val sending: SendingInfo?,
    private val counting: Boolean,
    private val onAction: Callback,
    private val message: InboxMessage,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any {
        val c = composer as Composer
        // The Stop button exists only while counting is true. Pressing it sends InboxEvent.Cancel
        // for this item.
        c.group(1, counting) {
            UiSupport.button("Stop", object : ActionCallback {
                override fun invoke(): Any {
                    onAction.invoke(InboxEvent.Cancel(message))
                    return UnitValue.INSTANCE
                }
            }, null, ButtonTone.Danger, false, null, null, true, c, 0, 0)
        }
        return UnitValue.INSTANCE
    }
}

/**
 * MessagePane's content: the empty text when there is nothing to list, else the header of a filtered or focused
 * list (with its way back to all items) over the list itself.
 */
class ResultsLambda(
    private val messages: List<*>,
    private val emptyText: String?,
    private val tokens: ThemeTokens,
    private val showHeader: Boolean,
    private val onBack: Callback,
    private val entries: List<*>,
    private val now: Long,
    private val filtered: Boolean,
    private val focused: Boolean,
    private val sending: SendingInfo?,
    private val onSend: Callback,
    private val onAction: ActionCallback,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any {
        val c = composer as Composer
        Nodes.column(c, ComposeUtils.padding(LayoutUtils.fillWidth(null, 1f), 16f, 8f, 16f, 8f)) {
            // Empty needs both no entries and an empty text. If there are no entries and emptyText
            // is null, the header and an empty pager are drawn instead.
            val empty = entries.isEmpty() && emptyText != null
            c.group(1, empty) {
                // emptyText!! is only reached inside the group whose condition already checked it
                // is not null.
                Nodes.text(c, null, emptyText!!, tokens.mutedText, 16f, 2)
            }
            c.group(2, !empty) {
                c.group(3, showHeader) {
                    Nodes.row(c, null) {
                        // The label is "Filtered" when a filter is on; otherwise the header stands
                        // for a focused list and reads "One item".
                        Nodes.text(c, RowItemScope.INSTANCE.weight(null, 1f, true), if (filtered) "Filtered" else "One item", tokens.mutedText, 14f, 1)
                        // Show all calls the same onAction that MessagePager receives.
                        UiSupport.button("Show all", onAction, null, ButtonTone.Plain, false, null, null, true, c, 0, 0)
                    }
                }
                // A focused list turns off scrollToEnd and alignEnd and passes true as
                // highlighted. The message count is passed as the revision, so a count going from
                // 4 to 5 gives the pager a new value.
                InboxComposables.MessagePager(entries, now, !focused, !focused, messages.size, focused, sending, onBack, onSend, onAction, LayoutUtils.fillWidth(null, 1f), c, 0)
            }
        }
        return UnitValue.INSTANCE
    }
}

/** The list's items: a day header, or the row of an item. */
class SelectionLambda(private val items: List<*>, private val now: Long, private val sending: SendingInfo?, private val onAction: Callback) : Callback {
    override fun invoke(scope: Any?): Any {
        val list = scope as LazyItemsScope
        for (node in items) {
            // Each node is keyed by its own key, so rows keep their identity as items are added
            // above them.
            list.item((node as ListNode).key) { c ->
                if (node is ItemEntry) {
                    // Group 1 draws an item row with the shared countdown, so the item being sent
                    // can show it.
                    c.group(1, true) { InboxComposables.MessageRow(node.item, now, sending, onAction, c, 0) }
                } else {
                    // Any node that is not an ItemEntry is cast to DayHeader, so the list may hold
                    // only those two kinds.
                    c.group(2, true) { Nodes.text(c, ComposeUtils.padding(null, 0f, 8f, 0f, 4f), (node as DayHeader).label, AppTheme.mutedText, 13f, 1) }
                }
            }
        }
        return UnitValue.INSTANCE
    }
}

/** Kind 3: the item dialog's content, its title and text. */
class ContentLambda(private val dialog: DialogState, private val state: ReadableState, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any {
        // The dialog in the current state wins; the captured one is shown once the state's dialog
        // is null.
        val shown = (state.value as InboxState).dialog ?: dialog
        return show(composer as Composer, shown.title, shown.text)
    }

    companion object {
        /** A dialog's title and the text under it; FormResultHandler's kind 3 draws the step dialog with it. */
        @JvmStatic
        fun show(c: Composer, title: String, text: String): Any {
            // The same padding, 24 across and 16 down, is used for every dialog drawn through
            // show.
            Nodes.column(c, ComposeUtils.padding(null, 24f, 16f, 24f, 16f)) {
                // The title is drawn at 18 and the text under it at 14, both in the unspecified
                // colour.
                Nodes.text(c, null, title, Nodes.UNSPECIFIED_COLOR, 18f, 3)
                Nodes.text(c, null, text, Nodes.UNSPECIFIED_COLOR, 14f, 0)
            }
            return UnitValue.INSTANCE
        }
    }
}
