/*
 * A two-mode composable body chosen by constructor. Variant 0 draws one chip per option, marking
 * the selected id, plus an optional "All…" chip. Variant 1 draws one primary action button and a
 * "Not now" button. invoke receives a scope, the Composer and an int of change flags. Each click
 * handler is cached with rememberedValue and rebuilt only when the callback or option changes, or
 * when nothing is stored yet. startGroup and endGroup calls are paired on every path, which keeps
 * the Composer's groups balanced.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function3;

public final class PermissionDialogContent implements Function3 {
    /**
     * 0 selects the chip row in invoke; any other value takes the default branch and draws the
     * buttons.
     */
    public final byte variant;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Variant 0 uses this to add the "All…" chip. Variant 1 uses it to show "Open settings" when
     * there is no type action.
     */
    public final boolean openSettings;
    public final ClickCallback owner;

    /**
     * Chip-row form: firstArg is the option list and secondArg is the selected option id.
     */
    public PermissionDialogContent(List options, boolean showAll, ClickCallback callback, String selectedId) {
        this.variant = 0;
        this.firstArg = options;
        this.openSettings = showAll;
        this.owner = callback;
        this.secondArg = selectedId;
    }

    /**
     * Button-row form: firstArg is the type action and secondArg is the settings action.
     */
    public PermissionDialogContent(ActionCallback typeAction, ActionCallback settingsAction, ClickCallback callback, boolean openSettings) {
        this.variant = 1;
        this.firstArg = typeAction;
        this.openSettings = openSettings;
        this.secondArg = settingsAction;
        this.owner = callback;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        byte variant = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        EmptyMarker empty = ComposeConstants.EMPTY;
        ClickCallback clickCallback = this.owner;
        Object second = this.secondArg;
        boolean flag = this.openSettings;
        Object first = this.firstArg;
        switch (variant) {
            case 0:
                ChipRowScope scope = (ChipRowScope) arg1;
                // getClass throws a NullPointerException when the scope is null, before anything
                // is drawn.
                scope.getClass();
                int changedFlags = (Integer) arg3;
                Composer composer = (Composer) arg2;
                String selectedId = (String) second;
                // When shouldExecute returns false, the whole body is skipped and the Composer
                // keeps its earlier output.
                if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(-1694084603);
                    for (LabeledOption option : (List<LabeledOption>) first) {
                        String label = option.label;
                        String optionId = option.id;
                        // An empty label falls back to the id: label "" with id "en" shows "en".
                        if (label.length() == 0) {
                            label = optionId;
                        }
                        boolean selected = ComposeSupport.safeEquals(optionId, selectedId);
                        // The non-short-circuit | runs both change checks each time, even when the
                        // first already reports a change.
                        boolean invalid = composer.changed(clickCallback) | composer.changedInstance(option);
                        Object remembered = composer.rememberedValue();
                        // The handler is rebuilt when the callback or option changed, or when the
                        // slot still holds the empty marker.
                        if (invalid || remembered == empty) {
                            remembered = new OptionClickAction(clickCallback, option, (byte) 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Flows.chip(label, selected, false, (ActionCallback) remembered, composer, 0, 4);
                    }
                    composer.endGroup(false);
                    // A group is opened in both branches so that the single endGroup after them
                    // always closes one.
                    if (flag) {
                        composer.startGroup(-1694080690);
                        boolean callbackChanged = composer.changed(clickCallback);
                        Object rememberedAll = composer.rememberedValue();
                        if (callbackChanged || rememberedAll == empty) {
                            rememberedAll = new CallbackAction(clickCallback, (byte) 5);
                            composer.updateRememberedValue(rememberedAll);
                        }
                        ChipButtons.styledChip("All…", null, BorderStyle.Dashed, null, (ActionCallback) rememberedAll, false, composer, 390, 42);
                    } else {
                        composer.startGroup(-976815034);
                    }
                    composer.endGroup(false);
                }
                return unitValue;
            default:
                ActionCallback typeAction = (ActionCallback) first;
                WeightScope rowScope = (WeightScope) arg1;
                ActionCallback settingsAction = (ActionCallback) second;
                rowScope.getClass();
                int flags = (Integer) arg3;
                // When bits 6 are zero, the caller did not report the scope's state, so it is
                // checked here: 4 if it changed, 2 if not.
                int scopeBits = flags & 6;
                if (scopeBits == 0) {
                    flags |= ((Composer) arg2).changed(rowScope) ? 4 : 2;
                }
                if (!((Composer) arg2).shouldExecute(flags & 1, (flags & 19) != 18)) {
                    ((Composer) arg2).skipToGroupEnd();
                } else {
                    ButtonStyle primaryStyle = ButtonStyle.Primary;
                    ModifierRoot modifier = ModifierRoot.INSTANCE;
                    // Priority: a type action wins, then "Open settings" when openSettings is set,
                    // and otherwise "Allow the microphone".
                    if (typeAction != null) {
                        ((Composer) arg2).startGroup(-1605062116);
                        ActionButtons.button("Type", typeAction, rowScope.weight(modifier, 1.0f, true), primaryStyle, true, null, null, false, (Composer) arg2, 27654, 224);
                        ((Composer) arg2).endGroup(false);
                    } else if (flag) {
                        ((Composer) arg2).startGroup(-1605058455);
                        ActionButtons.button("Open settings", settingsAction, rowScope.weight(modifier, 1.0f, true), primaryStyle, true, null, null, false, (Composer) arg2, 27654, 224);
                        ((Composer) arg2).endGroup(false);
                    } else {
                        ((Composer) arg2).startGroup(-1605054427);
                        boolean allowChanged = ((Composer) arg2).changed(clickCallback);
                        Object rememberedAllow = ((Composer) arg2).rememberedValue();
                        if (allowChanged || rememberedAllow == empty) {
                            rememberedAllow = new AllowAction(clickCallback, (byte) 0);
                            ((Composer) arg2).updateRememberedValue(rememberedAllow);
                        }
                        ActionButtons.button("Allow the microphone", (ActionCallback) rememberedAllow, rowScope.weight(modifier, 1.0f, true), primaryStyle, true, null, null, false, (Composer) arg2, 27654, 224);
                        ((Composer) arg2).endGroup(false);
                    }
                    // "Not now" is drawn on every executing path, after whichever primary button
                    // was chosen.
                    boolean dismissChanged = ((Composer) arg2).changed(clickCallback);
                    Object rememberedDismiss = ((Composer) arg2).rememberedValue();
                    if (dismissChanged || rememberedDismiss == empty) {
                        rememberedDismiss = new CallbackAction(clickCallback, (byte) 27);
                        ((Composer) arg2).updateRememberedValue(rememberedDismiss);
                    }
                    // Unlike the primary buttons, this one takes no weight modifier and uses the
                    // plain style.
                    ActionButtons.button("Not now", (ActionCallback) rememberedDismiss, null, ButtonStyle.Plain, true, null, null, false, (Composer) arg2, 27654, 228);
                }
                return unitValue;
        }
    }
}
