/*
 * Composes the inbox screen. InboxScreen resolves a ConversationViewModel, collects its state, and
 * sets up saved form, draft and selection state plus launched effects. It then passes the current
 * InboxState to InboxScaffold, which provides the state's seed through defaultStyle before its
 * content runs. InboxContent stacks a top bar or SearchBar, an optional banner, then a
 * LoadingPlaceholder or a MessagePane, then snackbars and the input field. MessageRow routes each
 * message to a bubble, a WorkflowMessage, a MessageItem card or a note card. Each function folds
 * argument change flags into a dirty mask, skips its body when nothing changed, caches callbacks
 * through rememberedValue and registers a restart block.
 */
package unnamed;

import android.content.Context;

import go.lab.inbox.App;

import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract and made up only of static members, so it works as a namespace and cannot be
 * instantiated.
 */
public abstract class InboxComposables {

    /**
     * Composition local shared by two functions: InboxScaffold provides state.seed through it and
     * MessageItem reads it back as a SeedEntry. MessageItem uses the value only when its id
     * matches the message being drawn, so a seed never affects other messages.
     */
    public static final TextStyleHolder defaultStyle;

    static {
        // Runs once when the class loads, so every composition shares this same defaultStyle
        // instance.
        StyleConfig styleConfig = new StyleConfig((byte) 28);
        defaultStyle = new TextStyleHolder(styleConfig, (byte) 0);
    }

    /**
     * Draws one message as a card through MessageCards.card. Change flags use three bits per
     * parameter, starting at bit 1. For message, now, onAction and modifier, the values 2, 16, 128
     * and 1024 mean unchanged, and 4, 32, 256 and 2048 mean changed. Bit 8 of defaults marks the
     * modifier as omitted.
     */
    public static final void MessageItem(InboxMessage message, long now, Callback onAction, Modifier modifier,
            Composer composer, int changed, int defaults) {
        // Opens the restart group that lets the runtime rerun only this function. It is closed by
        // endRestartGroup on both the executing and the skipping path.
        composer.startRestartGroup(113113972);
        // Example: a changed message with now and onAction unchanged gives 4 | 16 | 128 = 148,
        // before the modifier's slot is added below.
        int dirty = changed | (composer.changed(message) ? 4 : 2) | (composer.changed(now) ? 32 : 16)
                | (composer.changedInstance(onAction) ? 256 : 128);
        int defaultModifier = defaults & 8;
        int dirty1;
        Modifier modifier2;
        // For a defaulted modifier, 0xc00 fills its slot, so the caller's modifier is never
        // compared. Since 0xc00 & 0x493 is 0x400, the slot still counts as unchanged in the skip
        // test.
        if (defaultModifier != 0) {
            dirty1 = dirty | 0xc00;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            dirty1 = dirty | (composer.changed(modifier) ? 2048 : 1024);
        }
        // The body runs unless the force bit is clear and all four slots read unchanged. 2 | 16 |
        // 128 | 1024 = 1170 is the only masked value that skips.
        if (composer.shouldExecute(dirty1 & 1, (dirty1 & 0x493) != 1170)) {
            // The empty default replaces the modifier only inside the executing branch. On the
            // skip path modifier2 keeps the caller's value, and that is what the restart block
            // captures.
            modifier2 = defaultModifier != 0 ? ModifierDefaults.empty : modifier2;
            // Actions are recomputed only when actionsKey changes or on first composition. If the
            // key is unchanged, the cached list is reused even when other message fields differ.
            boolean actionsChanged = composer.changed(message.actionsKey);
            Object actions = composer.rememberedValue();
            if (actionsChanged || actions == Composer.EMPTY) {
                actions = MessageFormatter.actionsOf(message);
                composer.updateRememberedValue(actions);
            }
            List list = (List) actions;
            DateTimeFormatter formatter = MessageFormatter.TIME_FORMATTER;
            // Tone may be null here, and that null decides below whether an icon is looked up.
            Tone tone = MessageFormatter.toneOf(message.tag);
            // Reads the seed that InboxScaffold provided. It is discarded unless its id equals
            // this message's id, so any other message sees null.
            SeedEntry seedEntry = (SeedEntry) composer.consume(InboxComposables.defaultStyle);
            if (seedEntry == null || !ComposeUtils.safeEquals(seedEntry.id, message.id)) {
                seedEntry = null;
            }
            // True only when both options and choices are empty. Together with a null seed it
            // drops the action slot.
            final boolean noChoices = message.options.isEmpty() && message.choices.isEmpty();
            String title = MessageFormatter.titleOf(message);
            String body = message.body;
            // An icon is looked up only when there is no tone, so a tagged message never shows its
            // own icon.
            Icon icon = tone == null ? MessageFormatter.iconOf(message.icon) : null;
            String time = MessageFormatter.formatTime(message.createdAt, now);
            // Answer responses show no timestamp, whatever createdAt holds.
            if (message.responseType == ResponseType.Answer) {
                time = null;
            }
            String label = message.label;
            ValueSlot actionSlot;
            // No action slot is built when there is nothing to choose and no matching seed. Each
            // branch opens its own group key, so remembered slots stay tied to their branch when
            // the condition flips.
            if (noChoices && seedEntry == null) {
                composer.startReplaceableGroup(-1770345559);
                composer.endReplaceableGroup(false);
                actionSlot = null;
            } else {
                composer.startReplaceableGroup(-1770290409);
                // The lambda captures message, seed, noChoices, now and onAction. The slot
                // therefore reflects the values of the composition that built it.
                actionSlot = ComposeUtils.rememberState(-644827833,
                        new ActionSlotLambda(message, seedEntry, noChoices, now, onAction), composer);
                composer.endReplaceableGroup(false);
            }
            ValueSlot replySlot;
            // The reply slot is left out only when the cached action list is empty and the message
            // has no reply.
            if (list.isEmpty() && message.reply == null) {
                composer.startReplaceableGroup(-1768820855);
                composer.endReplaceableGroup(false);
                replySlot = null;
            } else {
                composer.startReplaceableGroup(-1768809105);
                replySlot = ComposeUtils.rememberState(330847801,
                        new ComposableLambdaWrapper(message, list, onAction, (byte) 1), composer);
                composer.endReplaceableGroup(false);
            }
            // dirty1 >> 3 & 0x380 moves the modifier's slot from bits 10 to 12 into bits 7 to 9.
            // That is the slot of card's third argument, modifier2. For a changed modifier, 2048
            // >> 3 gives 256.
            MessageCards.card(title, body, modifier2, tone, icon, time, label, false, null, actionSlot, replySlot,
                    composer, dirty1 >> 3 & 0x380, 0, 384);
        } else {
            // Skipping keeps the card emitted in the previous composition.
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        // A non-null scope gets a block that reruns MessageItem with the same arguments when the
        // runtime restarts this group.
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.block = new MessageItemScope(message, now, onAction, modifier2, changed, defaults);
        }
    }

    /**
     * Draws a header slot plus one status chip per StatusRow inside the given RowScope. Unlike
     * most functions here, each argument is compared only when the caller left its slot in changed
     * at zero. A filled slot is taken as given.
     */
    public static final void StatusItems(RowScope row, InboxMessage message, List items, Callback onAction,
            Composer composer, int changed) {
        composer.startRestartGroup(-1354994568);
        // Used as the change flags whenever the header slot is invoked, at either position.
        Integer slotFlags = 6;
        int dirty;
        // (changed & 6) == 0 means the caller gave no information about row, so it is compared
        // here. Otherwise the caller's bits stand.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(row) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Bit 0x40 of changed chooses between changed and changedInstance when comparing
            // message. Bit 0x200 makes the same choice for items below.
            dirty |= ((changed & 0x40) == 0 ? composer.changed(message) : composer.changedInstance(message)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composer.changed(items) : composer.changedInstance(items)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onAction) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // The header slot captures message, onAction and row. It is built once per composition
            // and invoked either before or after the chips.
            ValueSlot header = ComposeUtils.rememberState(1743232598,
                    new ItemsSlotLambda(message, onAction, row, (byte) 5), composer);
            // A row of Danger severity moves the header below the rows
            boolean hasDanger = false;
            // An empty list skips the scan and leaves hasDanger false, so the header is drawn
            // first.
            if (items == null || !items.isEmpty()) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    if (((StatusRow) iterator.next()).severity == Severity.Danger) {
                        hasDanger = true;
                        break;
                    }
                }
            }
            // Each placement has its own group keys. Exactly one of the two header calls runs per
            // composition, and the other branch opens an empty group.
            if (!hasDanger) {
                composer.startReplaceableGroup(-774670274);
                header.invoke(composer, slotFlags);
            } else {
                composer.startReplaceableGroup(1755031050);
            }
            composer.endReplaceableGroup(false);
            composer.startReplaceableGroup(-774669377);
            // Example: rows with severities Info then Danger give hasDanger true, so both chips
            // are drawn first and the header after them.
            for (StatusRow statusRow : (List<StatusRow>) items) {
                String text = statusRow.entry.text;
                // The cached click handler is rebuilt in three cases: onAction changed (its slot
                // reads 2048), message changed (by slot or by instance when bit 0x40 is set), or
                // this row is a different instance.
                boolean invalid = (dirty & 0x1c00) == 2048
                        | ((dirty & 0x70) == 32 || (dirty & 0x40) != 0 && composer.changedInstance(message))
                        | composer.changedInstance(statusRow);
                // These remember calls run once per row inside one group, so each cached handler
                // is tied to the row's position in items.
                Object onClick = composer.rememberedValue();
                if (invalid || onClick == Composer.EMPTY) {
                    onClick = new StatusRowLambda(onAction, message, statusRow, (byte) 8);
                    composer.updateRememberedValue(onClick);
                }
                ActionCallback callback = (ActionCallback) onClick;
                boolean selected = statusRow.selected;
                Modifier rowModifier = ModifierDefaults.empty;
                // A selected chip takes weight 1 with fill, sharing the leftover row width.
                // Unselected chips keep the empty modifier.
                if (selected) {
                    rowModifier = row.weight(rowModifier, 1.0F, true);
                }
                Severity severity = statusRow.severity;
                String detail = statusRow.detail;
                SourceKind sourceKind = statusRow.entry.kind;
                DateTimeFormatter formatter = MessageFormatter.TIME_FORMATTER;
                int kindIndex;
                // A null kind maps to -1 and yields no icon. Otherwise the kind's ordinal is
                // looked up in the switch table.
                if (sourceKind == null) {
                    kindIndex = -1;
                } else {
                    kindIndex = SourceKindSwitch.$SwitchMap$unnamed$SourceKind[sourceKind.ordinal()];
                }
                Icon icon;
                // Index 1 gives the primary source icon and index 2 the secondary. Any other index
                // hits noWhenBranch and the function returns at once.
                if (kindIndex != -1) {
                    if (kindIndex != 1) {
                        if (kindIndex != 2) {
                            Preconditions.noWhenBranch();
                            return;
                        }
                        icon = (Icon) IconPaths.secondarySourceIcon.getValue();
                    } else {
                        icon = (Icon) IconPaths.primarySourceIcon.getValue();
                    }
                } else {
                    icon = null;
                }
                // Each chip gets the row's text, the cached callback, its severity and detail, and
                // the icon picked above.
                LayoutUtils.statusChip(text, callback, rowModifier, severity, false, detail, icon, false, composer, 0, 144);
            }
            composer.endReplaceableGroup(false);
            // With at least one Danger row, the header is drawn only here, after every chip.
            if (hasDanger) {
                composer.startReplaceableGroup(-774659618);
                header.invoke(composer, slotFlags);
            } else {
                composer.startReplaceableGroup(1755361386);
            }
            composer.endReplaceableGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // Reruns StatusItems with the same row, message, items and onAction when this group
            // restarts.
            scopeEndRestartGroup.block = new ItemListScope(row, message, items, onAction, changed, (byte) 3);
        }
    }

    /**
     * Lays out the whole inbox column from one InboxState snapshot. Almost every user action here
     * goes through onBack. Each use wraps it in a lambda with its own byte tag, cached and rebuilt
     * only when onBack changed or on first use.
     */
    public static final void InboxContent(InboxState state, Callback onBack, ActionCallback onRetry, Callback onSearch,
            Composer composer, int changed) {
        composer.startRestartGroup(-626142413);
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16)
                | (composer.changedInstance(onRetry) ? 256 : 128) | (composer.changedInstance(onSearch) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // No inputs are passed, so rememberSaved has nothing that would reset the input state.
            // Its factory is remembered once and then reused.
            Object[] noInputs = new Object[0];
            Object inputFactory = composer.rememberedValue();
            EmptyValue empty = Composer.EMPTY;
            if (inputFactory == empty) {
                inputFactory = new StyleConfig((byte) 29);
                composer.updateRememberedValue(inputFactory);
            }
            StateHolder inputState = (StateHolder) Surfaces.rememberSaved(noInputs, (ActionCallback) inputFactory, composer, 48);
            final Prompt prompt = state.search;
            List entries = state.entries;
            boolean focused = state.focused;
            boolean filtered = state.filtered;
            final WorkflowState workflowState = state.workflow;
            String activeId = workflowState.activeId;
            // Fills the available space and applies the safe insets; the seed case below adds a
            // click handler on top.
            Modifier baseModifier = UiHelpers.applyInsets(LayoutUtils.fillMax, UiHelpers.safeInsets);
            boolean hasSeed = state.seed != null;
            // backFlags isolates onBack's slot. Only 32 means onBack changed, and that rebuilds
            // every cached onBack lambda in this function.
            int backFlags = dirty & 0x70;
            boolean backChanged = backFlags == 32;
            Object dismiss = composer.rememberedValue();
            if (backChanged || dismiss == empty) {
                dismiss = new ClickLambda(onBack, (byte) 20);
                composer.updateRememberedValue(dismiss);
            }
            ActionCallback onBackAction = (ActionCallback) dismiss;
            // With a seed present, the whole column becomes clickable and calls onBackAction.
            // Without one, the plain inset modifier is used.
            Modifier boxModifier = hasSeed
                    ? ClickModifiers.clickable(baseModifier, onBackAction, new ClickActions(onBackAction, (byte) 1))
                    : baseModifier;
            ColumnMeasurePolicy measurePolicy = ColumnLayouts.measurePolicy(Alignments.start, composer);
            // The key hash, locals and materialized modifier are read before the node starts, then
            // written into the node by the setters below.
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, boxModifier);
            NodeFactory constructor = UiNodeOps.constructor;
            // Opens the column's layout node. It is closed by endReplaceableGroup(true) near the
            // end of this branch, and all children below become its content.
            composer.startReusableNode();
            // inserting is true when this node is composed for the first time, so a node is
            // created. On later passes the existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            StateFactory.set(UiNodeOps.setMeasurePolicy, composer, measurePolicy);
            StateFactory.set(UiNodeOps.setLocals, composer, locals);
            Integer hash = keyHash;
            StateFactory.set(UiNodeOps.setKeyHash, composer, hash);
            StateFactory.apply(UiNodeOps.applyKeyHash, composer);
            StateFactory.set(UiNodeOps.setModifier, composer, materialized);
            // With no search prompt, the top bar titled Inbox is shown and its action slot
            // captures onBack, state and onRetry. Otherwise the search bar replaces it.
            if (prompt == null) {
                composer.startReplaceableGroup(-2017561042);
                Chrome.topBar("Inbox", null, null, null, ComposeUtils.rememberState(-526416469,
                        new FormResultHandler(onBack, state, onRetry, (byte) 4), composer), composer, 24582, 14);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-2017223917);
                // backFlags keeps onBack's slot at bits 4 to 6, which is also SearchBar's second
                // parameter.
                SearchBar(prompt, onBack, composer, backFlags);
                composer.endReplaceableGroup(false);
            }
            Banner banner = state.banner;
            // The banner is drawn only when state.banner is set, using its text and kind.
            if (banner == null) {
                composer.startReplaceableGroup(-2017153579);
            } else {
                composer.startReplaceableGroup(-2017153578);
                FormHelpers.bannerView(banner.text, null, banner.kind, composer, 0);
            }
            composer.endReplaceableGroup(false);
            // Gives the content area weight 1 so it takes the space left between the header parts
            // and the bottom bars.
            Modifier modifierFillWidth = LayoutUtils.fillWidth(new WeightSpec(1.0F, true), 1.0F);
            // Loading takes priority: the placeholder shows even when a search prompt exists.
            if (state.loading) {
                composer.startReplaceableGroup(-1866180149);
                LoadingPlaceholder(modifierFillWidth, composer, 0);
                composer.endReplaceableGroup(false);
            } else if (prompt != null) {
                composer.startReplaceableGroup(-2023778619);
                composer.startReplaceableGroupWithInfo(-1866178144, "search");
                List results = prompt.results;
                List matches = prompt.matches;
                long now = state.now;
                // The search empty text is set only when matches is empty, whatever results holds.
                String emptyText = matches.isEmpty() ? "Nothing found" : null;
                Object clear = composer.rememberedValue();
                // The clear and expand lambdas capture no arguments, so each is remembered once
                // with no invalidation.
                if (clear == empty) {
                    clear = new EmptyClickLambda((byte) 22);
                    composer.updateRememberedValue(clear);
                }
                Callback onClear = (Callback) clear;
                Object expand = composer.rememberedValue();
                if (expand == empty) {
                    expand = new ExpandLambda((byte) 0);
                    composer.updateRememberedValue(expand);
                }
                MessagePane(results, matches, now, false, false, false, null, emptyText, onBack, onClear,
                        (ActionCallback) expand, modifierFillWidth, composer, dirty << 21 & 0xe000000 | 0x301b6c00, 6);
                composer.endReplaceableGroup(false);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-2023778619);
                composer.startReplaceableGroupWithInfo(-1866158872, "inbox");
                final List messages = state.messages;
                long now = state.now;
                // The header needs at least one message, filtered or focused set, and dismissed
                // false. Example: two messages with filtered true and dismissed false gives true.
                // The same list with dismissed true gives false.
                boolean showHeader = !messages.isEmpty() && (filtered || focused) && !state.dismissed;
                boolean filteredNow = state.filtered;
                boolean focusedNow = state.focused;
                SendingInfo sendingInfo = workflowState.sending;
                Object send = composer.rememberedValue();
                if (backChanged || send == empty) {
                    send = new ClickLambda2(onBack, (byte) 5);
                    composer.updateRememberedValue(send);
                }
                Callback onSend = (Callback) send;
                Object open = composer.rememberedValue();
                if (backChanged || open == empty) {
                    open = new ClickLambda(onBack, (byte) 21);
                    composer.updateRememberedValue(open);
                }
                // 0xc00000 fills emptyText's slot because the text is a literal. Unlike the search
                // call, showHeader, filtered, focused, sendingInfo and onSend are left for
                // MessagePane to compare.
                MessagePane(messages, entries, now, showHeader, filteredNow, focusedNow, sendingInfo,
                        "Nothing waits for you", onBack, onSend, (ActionCallback) open, modifierFillWidth, composer,
                        0xc00000 | dirty << 21 & 0xe000000, 0);
                composer.endReplaceableGroup(false);
                composer.endReplaceableGroup(false);
            }
            // The error snackbar appears only when state.error is set. It has the Stopped tone and
            // an OK action built from onBack.
            String error = state.error;
            if (error == null) {
                composer.startReplaceableGroup(-2015687930);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-2015687929);
                Object ok = composer.rememberedValue();
                if (backChanged || ok == empty) {
                    ok = new ClickLambda(onBack, (byte) 22);
                    composer.updateRememberedValue(ok);
                }
                ActionCallback errorAction = (ActionCallback) ok;
                Buttons.snackbar(error, null, Tone.Stopped, "OK", null, errorAction, composer, 3456, 18);
                composer.endReplaceableGroup(false);
            }
            // Starts from state.undo; the scan below may set it to null for this composition only.
            UndoSlot undoSlot = state.undo;
            // The undo bar is hidden while a card or understood reply is shown
            if (state.search == null && !filtered && !entries.isEmpty()) {
                for (ListNode listNode : (List<ListNode>) entries) {
                    // Other ListNode kinds are ignored, and the loop stops at the first message
                    // that clears the undo slot.
                    if (listNode instanceof ItemEntry) {
                        InboxMessage item = ((ItemEntry) listNode).item;
                        DateTimeFormatter formatter = MessageFormatter.TIME_FORMATTER;
                        if (item.reply != null
                                && (item.displayKind == DisplayKind.Card || item.responseType == ResponseType.Understood)) {
                            undoSlot = null;
                            break;
                        }
                    }
                }
            }
            // The undo snackbar shows undoSlot's text with an Undo label and icon. Its action is
            // an onBack lambda.
            if (undoSlot == null) {
                composer.startReplaceableGroup(-2015538882);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-2015538881);
                String undoText = undoSlot.text;
                Icon undo = (Icon) IconPaths.undoIcon.getValue();
                Object onUndo = composer.rememberedValue();
                if (backChanged || onUndo == empty) {
                    onUndo = new ClickLambda(onBack, (byte) 23);
                    composer.updateRememberedValue(onUndo);
                }
                Buttons.snackbar(undoText, null, null, "Undo", undo, (ActionCallback) onUndo, composer, 3072, 6);
                composer.endReplaceableGroup(false);
            }
            // Quick actions and the input field appear only when no search prompt is open.
            if (prompt == null) {
                composer.startReplaceableGroup(-2015360476);
                // Quick actions are hidden while the inbox is focused, but the input field below
                // still shows.
                if (!focused) {
                    composer.startReplaceableGroup(-1866123183);
                    Object quick = composer.rememberedValue();
                    if (backChanged || quick == empty) {
                        quick = new ClickLambda2(onBack, (byte) 6);
                        composer.updateRememberedValue(quick);
                    }
                    ScreenParts.quickActions(0, (Callback) quick, composer, null);
                } else {
                    composer.startReplaceableGroup(-2015193851);
                }
                composer.endReplaceableGroup(false);
                String hint;
                // Picks the input hint. The first text is used when the entry whose id equals
                // activeId has a workflow owned by OwnerType.Workflow. The second is used when
                // activeId is set otherwise, and the default when activeId is null. Example:
                // activeId set but its message has no workflow gives the second text.
                hintSearch: {
                    if (!entries.isEmpty()) {
                        for (ListNode listNode : (List<ListNode>) entries) {
                            if (listNode instanceof ItemEntry) {
                                InboxMessage item = ((ItemEntry) listNode).item;
                                if (ComposeUtils.safeEquals(item.id, activeId)) {
                                    WorkflowInfo info = item.workflow;
                                    if ((info != null ? info.owner : null) == OwnerType.Workflow) {
                                        hint = "\"cancel\", \"ask me instead\"\u2026";
                                        break hintSearch;
                                    }
                                }
                            }
                        }
                    }
                    hint = activeId != null ? "\"cancel\", \"draft instead\", \"in lessons\"\u2026"
                            : "Message, or hold to talk\u2026";
                }
                String draft = workflowState.draft;
                Object input = composer.rememberedValue();
                if (backChanged || input == empty) {
                    input = new ClickLambda2(onBack, (byte) 4);
                    composer.updateRememberedValue(input);
                }
                Callback onInput = (Callback) input;
                Object talk = composer.rememberedValue();
                if (backChanged || talk == empty) {
                    talk = new ClickLambda(onBack, (byte) 19);
                    composer.updateRememberedValue(talk);
                }
                // dirty >> 3 & 0x380 moves onSearch's slot from bits 10 to 12 into bits 7 to 9,
                // inputField's third parameter, where onSearch is passed.
                ScreenParts.inputField(hint, onInput, onSearch, null, draft, (ActionCallback) talk, null, inputState,
                        composer, dirty >> 3 & 0x380);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-2014713723);
                composer.endReplaceableGroup(false);
            }
            // Closes the column node opened by startReusableNode above.
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // Reruns InboxContent with the same state and callbacks when this group restarts.
            scopeEndRestartGroup.block = new PromptLambda(state, onBack, onRetry, onSearch, changed, (byte) 2);
        }
    }

    /**
     * Packs every argument into a ResultsLambda and draws it inside Screens.layout. Flags for the
     * first ten parameters come in changed, those for onAction and modifier in changed1. Several
     * slots are compared only when the caller left them at zero.
     */
    public static final void MessagePane(List messages, List entries, long now, boolean showHeader, boolean filtered,
            boolean focused, SendingInfo sendingInfo, String emptyText, Callback onBack, Callback onSend,
            ActionCallback onAction, Modifier modifier, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(1560114072);
        // messages, entries and now are always compared, whatever the caller's flags say.
        int dirty = (composer.changed(messages) ? 4 : 2) | changed | (composer.changed(entries) ? 32 : 16)
                | (composer.changed(now) ? 256 : 128);
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(showHeader) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(filtered) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(focused) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(sendingInfo) ? 1048576 : 524288;
        }
        // emptyText is compared only when its slot in changed is empty. onBack is always compared.
        int dirty2 = ((0xc00000 & changed) == 0 ? dirty | (composer.changed(emptyText) ? 8388608 : 4194304) : dirty)
                | (composer.changedInstance(onBack) ? 67108864 : 33554432);
        int dirty3 = (changed & 0x30000000) == 0
                ? dirty2 | (composer.changedInstance(onSend) ? 536870912 : 268435456) : dirty2;
        int dirty4 = ((changed1 & 6) == 0 ? changed1 | (composer.changedInstance(onAction) ? 4 : 2) : changed1)
                | (composer.changed(modifier) ? 32 : 16);
        // Skips only when all ten slots of dirty3 read unchanged and onAction and modifier both
        // read unchanged. 2 | 16 | … | 268435456 = 306783378 for the ten, and 2 | 16 = 18 for the
        // last two.
        if (composer.shouldExecute(dirty3 & 1, (dirty3 & 0x12492493) != 306783378 || (dirty4 & 0x13) != 18)) {
            ThemeTokens tokens = InboxTheme.tokens;
            // dirty4 >> 3 & 0xe moves modifier's slot from bits 4 to 6 of changed1 into bits 1 to
            // 3, layout's first argument. 0xc00 is added as a fixed flag.
            Screens.layout(modifier, null, ComposeUtils.rememberState(-606684562,
                    new ResultsLambda(messages, emptyText, tokens, showHeader, onBack, entries, now, filtered, focused,
                            sendingInfo, onSend, onAction), composer), composer, dirty4 >> 3 & 0xe | 0xc00, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.block = new ResultsScope(messages, entries, now, showHeader, filtered, focused,
                    sendingInfo, emptyText, onBack, onSend, onAction, modifier, changed, changed1);
        }
    }

    /**
     * Needs two things from the composition: a context whose application is App, and a
     * ViewModelStoreOwner. Without an owner it fails with the message below and returns.
     */
    public static final void InboxScreen(ActionCallback onEvent, Callback onBack, Composer composer, int changed) {
        composer.startRestartGroup(1502148529);
        int dirty = (composer.changedInstance(onEvent) ? 4 : 2) | changed | (composer.changedInstance(onBack) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // Casting the application to App throws ClassCastException if the application is of
            // any other class.
            Context applicationContext = ((Context) composer.consume(AndroidLocals.context)).getApplicationContext();
            AppComponent container = ((App) applicationContext).getContainer();
            // Builds a factory with a single initializer for ConversationViewModel from the app
            // container. This runs on every execution of the body.
            ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder((byte) 1);
            ViewModelInitializer initializer = new ViewModelInitializer(container, (byte) 0);
            builder.addInitializer(ClassRefs.of(ConversationViewModel.class), initializer);
            ViewModelFactory factory = builder.build();
            StoreOwner owner = ViewStores.currentOwner(composer);
            if (owner == null) {
                Preconditions.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            // Owners that supply default extras pass them on. Any other owner gets the empty
            // extras.
            ExtrasBundle extras = owner instanceof ExtrasOwner ? ((ExtrasOwner) owner).defaultExtras()
                    : EmptyExtras.INSTANCE;
            // The view model is resolved against the owner, so repeated compositions under the
            // same owner can return the same instance.
            ConversationViewModel conversationViewModel = (ConversationViewModel) ViewModels.resolve(
                    ClassRefs.of(ConversationViewModel.class), owner, null, factory, extras, composer);
            // Later code reads state through getValue, and those reads tie recomposition of this
            // body to new flow values.
            StateHolder state = Flows.collectAsState(conversationViewModel.stateFlow, composer);
            boolean viewModelChanged = composer.changedInstance(conversationViewModel);
            Object eventRef = composer.rememberedValue();
            EmptyValue empty = Composer.EMPTY;
            // The bound onEvent reference is rebuilt only when the view model instance changes or
            // on first use.
            if (viewModelChanged || eventRef == empty) {
                eventRef = new FunctionRef(1, conversationViewModel, ConversationViewModel.class, "onEvent",
                        "onEvent(Lgo/lab/inbox/ui/inbox/InboxEvent;)V", 0, (byte) 4);
                composer.updateRememberedValue(eventRef);
            }
            Callback callback = (Callback) (KFunction) eventRef;
            // Form, draft and selection state are saved separately, each from its own
            // ValueSupplier remembered once. These three holders are shared by the effect and the
            // handler built below.
            Object[] noInputs = new Object[0];
            Object formFactory = composer.rememberedValue();
            if (formFactory == empty) {
                formFactory = new ValueSupplier((byte) 9);
                composer.updateRememberedValue(formFactory);
            }
            StateHolder formState = (StateHolder) Surfaces.rememberSaved(noInputs, (ActionCallback) formFactory, composer, 48);
            Object[] noInputs1 = new Object[0];
            Object draftFactory = composer.rememberedValue();
            if (draftFactory == empty) {
                draftFactory = new ValueSupplier((byte) 10);
                composer.updateRememberedValue(draftFactory);
            }
            StateHolder draftState = (StateHolder) Surfaces.rememberSaved(noInputs1, (ActionCallback) draftFactory, composer, 48);
            Object[] noInputs2 = new Object[0];
            Object selectionFactory = composer.rememberedValue();
            if (selectionFactory == empty) {
                selectionFactory = new ValueSupplier((byte) 11);
                composer.updateRememberedValue(selectionFactory);
            }
            StateHolder selectionState = (StateHolder) Surfaces.rememberSaved(noInputs2, (ActionCallback) selectionFactory, composer, 48);
            // Keeps the newest onEvent reference readable by the effect and handler below, without
            // re-creating them for a new reference alone.
            StateHolder latestCallback = StateFactory.rememberUpdated(callback, composer);
            boolean effectChanged = composer.changed(formState) | composer.changed(latestCallback)
                    | composer.changed(draftState) | composer.changed(selectionState);
            Object combinedEffect = composer.rememberedValue();
            if (effectChanged || combinedEffect == empty) {
                combinedEffect = new CombinedEffect(formState, latestCallback, draftState, selectionState, null);
                composer.updateRememberedValue(combinedEffect);
            }
            // Keyed on a constant, so the key never changes and never restarts this effect.
            LaunchedEffects.launch((SuspendFunction2) combinedEffect, composer, UnitValue.INSTANCE);
            boolean handlerChanged = composer.changed(formState) | composer.changed(draftState)
                    | composer.changed(selectionState) | composer.changed(latestCallback);
            Object handler = composer.rememberedValue();
            if (handlerChanged || handler == empty) {
                // The handler is rebuilt when any of the three saved states or the updated
                // callback holder changes identity. Its result becomes onStateEvent for the back
                // handler and for InboxScaffold.
                handler = new HandlerLambda(formState, draftState, selectionState, latestCallback, (byte) 5);
                composer.updateRememberedValue(handler);
            }
            Callback onStateEvent = (Callback) handler;
            boolean restoreChanged = composer.changedInstance(conversationViewModel);
            Object restore = composer.rememberedValue();
            if (restoreChanged || restore == empty) {
                restore = new ProjectedLambda(conversationViewModel, (byte) 0);
                composer.updateRememberedValue(restore);
            }
            ActionCallback restoreAction = (ActionCallback) restore;
            boolean restoreRefChanged = composer.changedInstance(conversationViewModel);
            Object restoreRef = composer.rememberedValue();
            if (restoreRefChanged || restoreRef == empty) {
                restoreRef = new FunctionRef(1, conversationViewModel, ConversationViewModel.class, "restoreForm",
                        "restoreForm(Lgo/lab/inbox/ui/inbox/FormState;)V", 0, (byte) 3);
                composer.updateRememberedValue(restoreRef);
            }
            // Gives formRestorer both a restore lambda and a bound restoreForm reference, each
            // cached on the view model instance.
            FormHelpers.formRestorer(restoreAction, (Callback) (KFunction) restoreRef, composer, 0);
            // Read from the current snapshot and used as the route effect's key.
            SyncCursor routeKey = ((InboxState) state.getValue()).routeKey;
            // (dirty & 0x70) == 32 means onBack changed. A new state holder or view model also
            // rebuilds the route lambda.
            boolean routeChanged = composer.changed(state) | (dirty & 0x70) == 32
                    | composer.changedInstance(conversationViewModel);
            Object route = composer.rememberedValue();
            ReadableState current;
            // current is state in both branches; only the cached route lambda differs.
            if (!routeChanged && route != empty) {
                current = state;
            } else {
                route = new RouteLambda(state, onBack, conversationViewModel, null, (byte) 3);
                current = state;
                composer.updateRememberedValue(route);
            }
            SuspendFunction2 routeEffect = (SuspendFunction2) route;
            SyncCursorCompanion companion = SyncCursor.Companion;
            // Launched with routeKey as its key, so a new routeKey starts the route effect again.
            LaunchedEffects.launch(routeEffect, composer, routeKey);
            boolean syncChanged = composer.changedInstance(conversationViewModel);
            Object sync = composer.rememberedValue();
            if (syncChanged || sync == empty) {
                sync = new SyncLambda(conversationViewModel, null, (byte) 0);
                composer.updateRememberedValue(sync);
            }
            // Keyed on the view model instance, so a new view model starts a new sync effect.
            LaunchedEffects.launch((SuspendFunction2) sync, composer, conversationViewModel);
            boolean searching = ((InboxState) current.getValue()).search != null;
            boolean backHandlerChanged = composer.changed(onStateEvent);
            Object back = composer.rememberedValue();
            if (backHandlerChanged || back == empty) {
                back = new ClickLambda(onStateEvent, (byte) 18);
                composer.updateRememberedValue(back);
            }
            // The back handler is enabled only while a search prompt is open, and it forwards
            // through onStateEvent.
            ScreenWidgets.backHandler(searching, (ActionCallback) back, composer, 0, 0);
            boolean cancelChanged = composer.changedInstance(conversationViewModel);
            Object cancel = composer.rememberedValue();
            if (cancelChanged || cancel == empty) {
                cancel = new RememberLambda(conversationViewModel, (byte) 0);
                composer.updateRememberedValue(cancel);
            }
            // The launcher comes from a lambda cached per view model. It is used by the request
            // callback and by the step dialog.
            SuspendFunction2 actionHandler = RememberUtils.rememberLauncher((Callback) cancel, composer);
            InboxState value = (InboxState) current.getValue();
            boolean launcherChanged = composer.changed(actionHandler);
            Object request = composer.rememberedValue();
            if (launcherChanged || request == empty) {
                request = new ActionHandler(actionHandler, (byte) 2);
                composer.updateRememberedValue(request);
            }
            Callback onRequest = (Callback) request;
            int salt = InboxState.SALT;
            // dirty << 6 & 0x380 moves onEvent's slot from bits 1 to 3 into bits 7 to 9,
            // InboxScaffold's third parameter, where onEvent is passed.
            InboxScaffold(value, onStateEvent, onEvent, onRequest, composer, dirty << 6 & 0x380);
            DialogState dialog = ((InboxState) current.getValue()).dialog;
            // A dialog is shown only when the current state has one. Its dismiss lambda is cached
            // per view model.
            if (dialog == null) {
                composer.startReplaceableGroup(1243654486);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1243654487);
                boolean dismissChanged = composer.changedInstance(conversationViewModel);
                Object dismiss = composer.rememberedValue();
                if (dismissChanged || dismiss == empty) {
                    dismiss = new ProjectedLambda(conversationViewModel, (byte) 1);
                    composer.updateRememberedValue(dismiss);
                }
                ViewModels.dialog((ActionCallback) dismiss, null, ComposeUtils.rememberState(1951828014,
                        new ContentLambda(dialog, current, (byte) 3), composer), composer, 384);
                composer.endReplaceableGroup(false);
            }
            StepState stepState = ((InboxState) current.getValue()).step;
            // The step dialog is independent of the other dialog, and both can be shown in the
            // same pass. Its content captures the step, the view model and the launcher.
            if (stepState == null) {
                composer.startReplaceableGroup(1243795009);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1243795010);
                boolean stepChanged = composer.changedInstance(conversationViewModel);
                Object stepDismiss = composer.rememberedValue();
                if (stepChanged || stepDismiss == empty) {
                    stepDismiss = new ProjectedLambda(conversationViewModel, (byte) 2);
                    composer.updateRememberedValue(stepDismiss);
                }
                ViewModels.dialog((ActionCallback) stepDismiss, null, ComposeUtils.rememberState(711906962,
                        new FormResultHandler(stepState, conversationViewModel, actionHandler, (byte) 3), composer),
                        composer, 384);
                composer.endReplaceableGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // Reruns InboxScreen with the same onEvent and onBack when this group restarts.
            scopeEndRestartGroup.block = new ProjectionLambda(onEvent, onBack, changed, (byte) 1);
        }
    }

    /**
     * Provides state.seed through defaultStyle and runs a PromptLambda content with the state and
     * three callbacks inside that scope.
     */
    public static final void InboxScaffold(InboxState state, Callback onBack, ActionCallback onSubmit, Callback onCancel,
            Composer composer, int changed) {
        composer.startRestartGroup(-1816249130);
        int dirty = (composer.changed(state) ? 4 : 2) | changed | (composer.changedInstance(onBack) ? 32 : 16)
                | (composer.changedInstance(onSubmit) ? 256 : 128) | (composer.changedInstance(onCancel) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // Every composable inside the content lambda reads this seed through defaultStyle;
            // that is how MessageItem receives it.
            ScreenParts.provideLocal(defaultStyle.provides(state.seed), ComposeUtils.rememberState(-1064308330,
                    new PromptLambda(state, onBack, onSubmit, onCancel), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.block = new PromptLambda(state, onBack, onSubmit, onCancel, changed, (byte) 1);
        }
    }

    /**
     * Emits two rows into the caller's layout: a bar with a close button and a search field, then
     * a row of filter chips. Change flags cover searchState and onBack in slots 1 and 2.
     */
    public static final void SearchBar(Prompt searchState, Callback onBack, Composer composer, int changed) {
        composer.startRestartGroup(1312323284);
        int dirty = changed | (composer.changed(searchState) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // The focus target is remembered once and shared by the launched effect and the search
            // field's modifier.
            Object focus = composer.rememberedValue();
            EmptyValue empty = Composer.EMPTY;
            if (focus == empty) {
                focus = new FocusTarget();
                composer.updateRememberedValue(focus);
            }
            FocusTarget focusTarget = (FocusTarget) focus;
            Object focusEffect = composer.rememberedValue();
            if (focusEffect == empty) {
                focusEffect = new ScrollLambda(focusTarget, null, (byte) 6);
                composer.updateRememberedValue(focusEffect);
            }
            // Keyed on a constant, so the key never restarts the effect that receives the focus
            // target.
            LaunchedEffects.launch((SuspendFunction2) focusEffect, composer, UnitValue.INSTANCE);
            ModifierDefaults emptyModifier = ModifierDefaults.empty;
            Modifier fullWidth = LayoutUtils.fillWidth(emptyModifier, 1.0F);
            Modifier barModifier = ComposeUtils.padSymmetricOrZero(0.0F, 4.0F, 1,
                    ComposeUtils.padEachOrZero(fullWidth, 6.0F, 0.0F, 16.0F, 0.0F, 10));
            RowMeasurePolicy barPolicy = RowLayouts.measurePolicy(new Spacing(2.0F, true, new Preconditions((byte) 2)),
                    VerticalAlignments.barAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, barModifier);
            NodeFactory constructor = UiNodeOps.constructor;
            // Opens the bar row's node, closed by endReplaceableGroup(true) after the search
            // field.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            StateFactory.set(setMeasurePolicy, composer, barPolicy);
            NodeSetter setLocals = UiNodeOps.setLocals;
            StateFactory.set(setLocals, composer, locals);
            Integer hash = keyHash;
            NodeSetter setKeyHash = UiNodeOps.setKeyHash;
            StateFactory.set(setKeyHash, composer, hash);
            NodeAction applyKeyHash = UiNodeOps.applyKeyHash;
            StateFactory.apply(applyKeyHash, composer);
            NodeSetter setModifier = UiNodeOps.setModifier;
            StateFactory.set(setModifier, composer, materialized);
            Icon closeIcon = (Icon) IconPaths.closeIcon.getValue();
            // 32 in onBack's slot means it changed, and that rebuilds every onBack lambda in this
            // function.
            int backFlags = dirty & 0x70;
            Object close = composer.rememberedValue();
            if (backFlags == 32 || close == empty) {
                close = new ClickLambda(onBack, (byte) 26);
                composer.updateRememberedValue(close);
            }
            Chrome.iconButton(closeIcon, "Close search", (ActionCallback) close, null, false, composer, 48, 24);
            String query = searchState.query;
            Object type = composer.rememberedValue();
            if (backFlags == 32 || type == empty) {
                type = new ClickLambda2(onBack, (byte) 7);
                composer.updateRememberedValue(type);
            }
            // The field takes weight 1 in the bar, so it fills the space left by the close button,
            // and it carries the focus target.
            UiHelpers.searchField(query, (Callback) type, FocusModifiers.withFocus(new WeightSpec(1.0F, true), focusTarget),
                    "Search", false, null, null, composer, 3072, 112);
            composer.endReplaceableGroup(true);
            Modifier chipsModifier = ComposeUtils.padding(LayoutUtils.fillWidth(emptyModifier, 1.0F), 16.0F, 4.0F, 16.0F, 8.0F);
            RowMeasurePolicy chipsPolicy = RowLayouts.measurePolicy(new Spacing(6.0F, true, new Preconditions((byte) 2)),
                    VerticalAlignments.chipAlignment, composer, 0);
            int chipsKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalScope chipsLocals = composer.currentCompositionLocalScope();
            Modifier chipsMaterialized = LayoutUtils.materialize(composer, chipsModifier);
            // Opens the chips row, a sibling of the bar rather than a child, since the bar was
            // closed above.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            StateFactory.set(setMeasurePolicy, composer, chipsPolicy);
            StateFactory.set(setLocals, composer, chipsLocals);
            NodeHelpers.setKeyHash(chipsKeyHash, composer, setKeyHash, composer, applyKeyHash);
            StateFactory.set(setModifier, composer, chipsMaterialized);
            composer.startReplaceableGroup(255334111);
            // Draws one chip per SearchFilter entry. Only the chip equal to searchState.filter
            // uses the On style; all others use Plain.
            FilterEntries filters = SearchFilter.ENTRIES;
            EntryIterator iterator = new EntryIterator(filters, (byte) 0);
            while (iterator.hasNext()) {
                SearchFilter filter = (SearchFilter) iterator.next();
                String label = filter.label;
                ChipStyle chipStyle = searchState.filter == filter ? ChipStyle.On : ChipStyle.Plain;
                // Each chip's handler is rebuilt when onBack changed or when the filter at this
                // position has a different ordinal than last time.
                boolean invalid = backFlags == 32 | composer.changed(filter.ordinal());
                Object select = composer.rememberedValue();
                if (invalid || select == empty) {
                    select = new FilterClickLambda(onBack, filter, (byte) 22);
                    composer.updateRememberedValue(select);
                }
                Screens.filterChip(label, null, chipStyle, null, (ActionCallback) select, false, composer, 0, 42);
            }
            composer.endReplaceableGroup(false);
            // Closes the chips row node after the group wrapping the loop.
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // Reruns SearchBar with the same arguments when this group restarts.
            scopeEndRestartGroup.block = new SearchFieldLambda((byte) 9, changed, searchState, onBack);
        }
    }

    /**
     * Draws a skeleton placeholder. An outer column holds a spaced block with two skeleton blocks,
     * then a padded column with three skeleton lines. Only modifier is tracked, in bits 1 to 3.
     */
    public static final void LoadingPlaceholder(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-261793253);
        int dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        // Skips only when the force bit is clear and modifier reads unchanged (2).
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Modifier padded = ComposeUtils.padEachOrZero(modifier, 0.0F, 10.0F, 0.0F, 0.0F, 13);
            EdgeArrangement start = Alignments.start;
            ColumnMeasurePolicy policy = ColumnLayouts.measurePolicy(start, composer);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, padded);
            NodeFactory constructor = UiNodeOps.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            StateFactory.set(setMeasurePolicy, composer, policy);
            NodeSetter setLocals = UiNodeOps.setLocals;
            StateFactory.set(setLocals, composer, locals);
            Integer hash = keyHash;
            NodeSetter setKeyHash = UiNodeOps.setKeyHash;
            StateFactory.set(setKeyHash, composer, hash);
            NodeAction applyKeyHash = UiNodeOps.applyKeyHash;
            StateFactory.apply(applyKeyHash, composer);
            NodeSetter setModifier = UiNodeOps.setModifier;
            StateFactory.set(setModifier, composer, materialized);
            // The inner column spaces its children by 8 and uses the empty modifier.
            ColumnMeasurePolicy blockPolicy = ColumnLayouts.measurePolicy(
                    new Spacing(8.0F, true, new Preconditions((byte) 2)), composer);
            int blockKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalScope blockLocals = composer.currentCompositionLocalScope();
            ModifierDefaults emptyModifier = ModifierDefaults.empty;
            Modifier blockMaterialized = LayoutUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            StateFactory.set(setMeasurePolicy, composer, blockPolicy);
            StateFactory.set(setLocals, composer, blockLocals);
            NodeHelpers.setKeyHash(blockKeyHash, composer, setKeyHash, composer, applyKeyHash);
            StateFactory.set(setModifier, composer, blockMaterialized);
            Buttons.skeletonBlock(null, false, composer, 0, 3);
            Buttons.skeletonBlock(null, false, composer, 0, 3);
            // Closes the block column, so the lines column below becomes its sibling inside the
            // outer column.
            composer.endReplaceableGroup(true);
            Modifier linesModifier = ComposeUtils.padEachOrZero(emptyModifier, 0.0F, 10.0F, 0.0F, 0.0F, 13);
            ColumnMeasurePolicy linesPolicy = ColumnLayouts.measurePolicy(start, composer);
            int linesKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalScope linesLocals = composer.currentCompositionLocalScope();
            Modifier linesMaterialized = LayoutUtils.materialize(composer, linesModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            StateFactory.set(setMeasurePolicy, composer, linesPolicy);
            StateFactory.set(setLocals, composer, linesLocals);
            NodeHelpers.setKeyHash(linesKeyHash, composer, setKeyHash, composer, applyKeyHash);
            StateFactory.set(setModifier, composer, linesMaterialized);
            // Three lines with the values 0.7, 0.5 and 0.6 in that order.
            Buttons.skeletonLine(null, 0.7F, composer, 48);
            Buttons.skeletonLine(null, 0.5F, composer, 48);
            Buttons.skeletonLine(null, 0.6F, composer, 48);
            // The first call closes the lines column and the second closes the outer column opened
            // at the top.
            composer.endReplaceableGroup(true);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.block = new ActionsLambda(modifier, changed, (byte) 1);
        }
    }

    /**
     * Drives a scrolling message list through Surfaces.pager. Effects follow the scroll position,
     * keep the latest at-end flag and callbacks, and react to list changes. Ten parameters fill
     * changed, while modifier is tracked alone in dirty1.
     */
    public static final void MessagePager(List items, long now, boolean scrollToEnd, boolean alignEnd, int revision,
            boolean highlighted, SendingInfo sendingInfo, Callback onBack, Callback onSend, ActionCallback onAction,
            Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-10899794);
        int dirty = changed | (composer.changed(items) ? 4 : 2) | (composer.changed(now) ? 32 : 16)
                | (composer.changed(scrollToEnd) ? 256 : 128) | (composer.changed(alignEnd) ? 2048 : 1024)
                | (composer.changed(revision) ? 16384 : 8192) | (composer.changed(highlighted) ? 131072 : 65536)
                | (composer.changed(sendingInfo) ? 1048576 : 524288)
                | (composer.changedInstance(onBack) ? 8388608 : 4194304)
                | (composer.changedInstance(onSend) ? 67108864 : 33554432)
                | (composer.changedInstance(onAction) ? 536870912 : 268435456);
        int dirty1;
        if (composer.changed(modifier)) {
            dirty1 = 4;
        } else {
            dirty1 = 2;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            // The list starts at the last index. Example: five items give index 4, and an empty
            // list gives 0 instead of -1.
            int lastIndex = items.size() - 1;
            ListScrollState listState = ListStates.remember(lastIndex < 0 ? 0 : lastIndex, 2, composer);
            ScrollPosition position = listState.position;
            Object atEnd = composer.rememberedValue();
            EmptyValue empty = Composer.EMPTY;
            // atEnd is a mutable state, false at first. The position watcher below receives it,
            // and its current value feeds the scroll effect.
            if (atEnd == empty) {
                atEnd = StateFactory.mutable(Boolean.FALSE);
                composer.updateRememberedValue(atEnd);
            }
            ReadableState atEndState = (StateHolder) atEnd;
            boolean positionChanged = composer.changed(position);
            Object watch = composer.rememberedValue();
            if (positionChanged || watch == empty) {
                // The watcher is rebuilt and relaunched when the scroll position object changes.
                watch = new ObserverLambda(position, atEndState, null, (byte) 18);
                composer.updateRememberedValue(watch);
            }
            LaunchedEffects.launch((SuspendFunction2) watch, composer, position);
            Boolean atEndValue = (Boolean) atEndState.getValue();
            // These holders let long-running effects read the newest atEnd value and callbacks
            // without being relaunched for them.
            StateHolder latestAtEnd = StateFactory.rememberUpdated(atEndValue, composer);
            StateHolder latestBack = StateFactory.rememberUpdated(onBack, composer);
            StateHolder latestAction = StateFactory.rememberUpdated(onAction, composer);
            // The scroll effect is rebuilt when the updated holders or the list state change
            // identity, and it is launched keyed on listState.
            boolean scrollChanged = composer.changed(latestAtEnd) | composer.changed(listState) | composer.changed(latestBack);
            Object scroll = composer.rememberedValue();
            if (scrollChanged || scroll == empty) {
                scroll = new ParamLambda(latestAtEnd, listState, latestBack, null, (byte) 18);
                composer.updateRememberedValue(scroll);
            }
            LaunchedEffects.launch((SuspendFunction2) scroll, composer, listState);
            ListNode first = (ListNode) ListUtils.firstOrNull(items);
            String key = first != null ? first.getKey() : null;
            Integer size = items.size();
            Integer revisionValue = revision;
            Boolean highlightedValue = highlighted;
            String sendingId;
            CounterStatus sendingStatus;
            if (sendingInfo != null) {
                sendingId = sendingInfo.id;
                sendingStatus = sendingInfo.status;
            } else {
                sendingId = null;
                sendingStatus = null;
            }
            // Any change in the first item's key, the item count, revision, highlighted, or the
            // sending id or status restarts the list effect.
            Object[] keys = {key, size, revisionValue, highlightedValue, sendingId, sendingStatus};
            int itemsFlags = dirty & 0xe;
            // (dirty & 0x380) == 256 means scrollToEnd changed and itemsFlags == 4 means items
            // changed. Either one, or a new list state, rebuilds the list effect's lambda.
            boolean listChanged = (dirty & 0x380) == 256 | itemsFlags == 4 | composer.changed(listState);
            Object listEffect = composer.rememberedValue();
            if (listChanged || listEffect == empty) {
                listEffect = new ListLambda(scrollToEnd, items, listState, null);
                composer.updateRememberedValue(listEffect);
            }
            LaunchedEffects.launchKeys(keys, (SuspendFunction2) listEffect, composer);
            boolean actionChanged = composer.changed(listState) | composer.changed(latestAction);
            Object actionEffect = composer.rememberedValue();
            if (actionChanged || actionEffect == empty) {
                actionEffect = new ObserverLambda(listState, latestAction, null, (byte) 24);
                composer.updateRememberedValue(actionEffect);
            }
            LaunchedEffects.launch((SuspendFunction2) actionEffect, composer, listState);
            // alignEnd chooses the end arrangement, otherwise the start one.
            ListArrangement arrangement = alignEnd ? Alignments.end : Alignments.start;
            // The content lambda captures only items, now, sendingInfo and onBack, so only their
            // slots invalidate it. Those are 4 for items, 32 for now, 1048576 for sendingInfo and
            // 8388608 for onBack.
            boolean contentChanged = itemsFlags == 4 | (dirty & 0x70) == 32 | (0x380000 & dirty) == 1048576
                    | (dirty & 0x1c00000) == 8388608;
            Object content = composer.rememberedValue();
            if (contentChanged || content == empty) {
                content = new SelectionLambda(items, now, sendingInfo, onBack);
                composer.updateRememberedValue(content);
            }
            // dirty1 & 0xe passes modifier's slot unchanged, since modifier is also pager's first
            // argument.
            Surfaces.pager(modifier, listState, null, arrangement, null, null, false, null, (Callback) content,
                    composer, dirty1 & 0xe);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.block = new ListLambda2(items, now, scrollToEnd, alignEnd, revision, highlighted,
                    sendingInfo, onBack, onSend, onAction, modifier, changed);
        }
    }

    /**
     * Routes one message to one of four renderers. Change flags cover message, now, sendingInfo
     * and onAction in slots 1 to 4.
     */
    public static final void MessageRow(InboxMessage message, long now, SendingInfo sendingInfo, Callback onAction,
            Composer composer, int changed) {
        composer.startRestartGroup(2056677759);
        int dirty = changed | (composer.changed(message) ? 4 : 2) | (composer.changed(now) ? 32 : 16)
                | (composer.changed(sendingInfo) ? 256 : 128) | (composer.changedInstance(onAction) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Modifier rowModifier = ComposeUtils.padEachOrZero(ModifierDefaults.empty, 0.0F, 0.0F, 0.0F, 8.0F, 7);
            DisplayKind displayKind = message.displayKind;
            // The checks run in order, so an Understood message shown as a Card goes to
            // WorkflowMessage, and a Bubble is drawn as a bubble whatever its response type.
            if (displayKind == DisplayKind.Bubble) {
                composer.startReplaceableGroup(782376921);
                ScreenWidgets.bubble(message.body, ComposeUtils.padEachOrZero(rowModifier, 0.0F, 4.0F, 0.0F, 0.0F, 13),
                        composer, 0);
                composer.endReplaceableGroup(false);
            } else if (message.responseType == ResponseType.Understood) {
                composer.startReplaceableGroup(782380200);
                MessageCompanion companion = InboxMessage.Companion;
                // The flags passed on are dirty & 0xe for message, shifted & 0x70 for sendingInfo
                // and shifted & 0x380 for onAction. They move slots 3 and 4 into WorkflowMessage's
                // slots 2 and 3.
                int shifted = dirty >> 3;
                WorkflowMessage(message, sendingInfo, onAction, rowModifier, composer,
                        dirty & 0xe | shifted & 0x70 | shifted & 0x380);
                composer.endReplaceableGroup(false);
            } else if (displayKind == DisplayKind.Card) {
                composer.startReplaceableGroup(782382748);
                MessageCompanion companion = InboxMessage.Companion;
                // dirty & 0x7e keeps message and now in place. dirty >> 3 & 0x380 moves onAction
                // from slot 4 into slot 3, where MessageItem reads it; now is passed too.
                MessageItem(message, now, onAction, rowModifier, composer, dirty & 0x7e | dirty >> 3 & 0x380, 0);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(782384475);
                String body = message.body;
                DateTimeFormatter formatter = MessageFormatter.TIME_FORMATTER;
                Tone tone = MessageFormatter.toneOf(message.tag);
                // Messages without a tone fall back to Neutral for the note card.
                if (tone == null) {
                    tone = Tone.Neutral;
                }
                MessageHint hint = message.hint;
                ActionCallback onUndo = null;
                String hintText;
                // A missing hint, a null text or a blank text all give no hint line.
                if (hint == null || (hintText = hint.text) == null || TextChecks.isBlank(hintText)) {
                    hintText = null;
                }
                String time = MessageFormatter.formatTime(message.createdAt, now);
                // An undo callback exists only when message.undo is set; otherwise onUndo stays
                // null and the card shows no undo.
                if (message.undo == null) {
                    composer.startReplaceableGroup(-1515667244);
                } else {
                    composer.startReplaceableGroup(-1515667243);
                    // The cached undo lambda is rebuilt when onAction changed (2048 in its slot)
                    // or message changed (4 in its slot).
                    boolean invalid = (dirty & 0x1c00) == 2048 | (dirty & 0xe) == 4;
                    Object undo = composer.rememberedValue();
                    if (invalid || undo == Composer.EMPTY) {
                        undo = new UndoLambda(onAction, message, (byte) 0);
                        composer.updateRememberedValue(undo);
                    }
                    onUndo = (ActionCallback) undo;
                }
                composer.endReplaceableGroup(false);
                Chrome.noteCard(body, null, tone, hintText, time, onUndo, false, composer, 0, 66);
                composer.endReplaceableGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // Reruns MessageRow with the same arguments when this group restarts.
            scopeEndRestartGroup.block = new MessageRowScope(message, now, sendingInfo, onAction, changed);
        }
    }

    /**
     * Draws a workflow message as a card whose title reflects a pending send or a pause. It adds a
     * workflow status slot and an action slot. Change flags cover the message, sendingInfo,
     * callback and modifier in slots 1 to 4.
     */
    public static final void WorkflowMessage(InboxMessage inboxMessage, SendingInfo sendingInfo, Callback callback,
            Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-335278016);
        int dirty = changed | (composer.changed(inboxMessage) ? 4 : 2) | (composer.changed(sendingInfo) ? 32 : 16)
                | (composer.changedInstance(callback) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            WorkflowInfo workflowInfo = inboxMessage.workflow;
            PauseState pauseState = workflowInfo != null ? workflowInfo.pause : null;
            // True only when sendingInfo exists and its status is Counting; a null sendingInfo
            // gives false.
            boolean counting = (sendingInfo != null ? sendingInfo.status : null) == CounterStatus.Counting;
            String title = inboxMessage.title;
            if (title == null) {
                title = "";
            }
            // Actions are cached on actionsKey the same way MessageItem caches them.
            boolean actionsChanged = composer.changed(inboxMessage.actionsKey);
            Object actions = composer.rememberedValue();
            EmptyValue empty = Composer.EMPTY;
            if (actionsChanged || actions == empty) {
                actions = MessageFormatter.actionsOf(inboxMessage);
                composer.updateRememberedValue(actions);
            }
            List list = (List) actions;
            if (counting) {
                // Rounds the remaining milliseconds up to whole seconds
                int seconds = (int) ((sendingInfo.remainingMs + 999L) / 1000L);
                // Example: remainingMs 1500 gives (1500 + 999) / 1000 = 2, so the title gains " ·
                // sending in 2 s". Exactly 1000 ms gives 1.
                title = new StringBuilder(title).append(" \u00b7 sending in ").append(seconds).append(" s").toString();
            } else if (pauseState != null) {
                title = title.concat(" \u00b7 paused");
            }
            String body = inboxMessage.body;
            Icon icon = MessageFormatter.iconOf(inboxMessage.icon);
            // A message without a known icon shows the fallback icon, so this card always has one.
            Icon shownIcon = icon == null ? (Icon) IconPaths.fallbackIcon.getValue() : icon;
            String label = inboxMessage.label;
            // The open lambda is rebuilt when the callback changed (256) or the message changed
            // (4).
            boolean invalid = (dirty & 0x380) == 256 | (dirty & 0xe) == 4;
            Object open = composer.rememberedValue();
            if (invalid || open == empty) {
                open = new UndoLambda(callback, inboxMessage, (byte) 2);
                composer.updateRememberedValue(open);
            }
            // dirty >> 3 & 0x380 moves modifier from bits 10 to 12 into card's third slot.
            // 0x30c00000 is a fixed set of flags added to it.
            MessageCards.card(title, body, modifier, null, shownIcon, null, label, true, (ActionCallback) open,
                    ComposeUtils.rememberState(2129096553,
                            new StateLambda(workflowInfo, pauseState, sendingInfo, counting, callback, inboxMessage), composer),
                    ComposeUtils.rememberState(2146659583,
                            new ComposableLambdaWrapper(inboxMessage, list, callback, (byte) 0), composer),
                    composer, dirty >> 3 & 0x380 | 0x30c00000, 6, 40);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeEndRestartGroup = composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // Reruns WorkflowMessage with the same arguments when this group restarts.
            scopeEndRestartGroup.block = new ItemLambda(inboxMessage, sendingInfo, callback, modifier, changed);
        }
    }
}
