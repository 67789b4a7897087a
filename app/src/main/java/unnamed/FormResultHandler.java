package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * kind 0 takes a FormResult, and any other kind a Payload. Always returns UnitValue.INSTANCE.
 * As composable content, kind 4 is the inbox top bar's actions and kind 3 the step dialog's content.
 */
public final class FormResultHandler implements ClickCallback, Function2<Object, Object, Object> {
  public final byte kind;

  public final ConversationViewModel target;

  private final Callback sink;
  private final InboxState state;
  private final ActionCallback onOpen;
  private StepState step;

  public FormResultHandler(ConversationViewModel conversationViewModel, byte b) {
    this(conversationViewModel, null, null, null, b);
  }

  public FormResultHandler(Callback sink, InboxState state, ActionCallback onOpen, byte b) {
    this(null, sink, state, onOpen, b);
  }

  public FormResultHandler(StepState step, ConversationViewModel conversationViewModel, SuspendFunction2 launcher, byte b) {
    this(conversationViewModel, null, null, null, b);
    this.step = step;
  }

  private FormResultHandler(ConversationViewModel conversationViewModel, Callback sink, InboxState state,
      ActionCallback onOpen, byte b) {
    this.kind = b;
    this.target = conversationViewModel;
    this.sink = sink;
    this.state = state;
    this.onOpen = onOpen;
  }

  /**
   * Kind 4: Retry while the relay can't be reached, then New (the start form), search and the settings. Kind 3
   * shows the step: the task's title (or the run's prompt) and why it was not sent, else that it is being sent.
   */
  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    if (this.kind == 4) {
      c.startReplaceableGroup(this.state.banner != null ? 1 : 2);
      if (this.state.banner != null) {
        LayoutUtils.statusChip("Retry", new ClickLambda(this.sink, (byte) 25), null, this.state.banner.kind, false,
            this.state.banner.text, null, false, c, 0, 0);
      }
      c.endReplaceableGroup(false);
      Chrome.iconButton((Icon) IconPaths.newIcon.getValue(), "New", new ClickLambda(this.sink, (byte) 27), null, false,
          c, 0, 0);
      Chrome.iconButton((Icon) IconPaths.searchIcon.getValue(), "Search", new ClickLambda(this.sink, (byte) 24), null,
          false, c, 0, 0);
      Chrome.iconButton((Icon) IconPaths.settingsIcon.getValue(), "Settings", this.onOpen, null, false, c, 0, 0);
    }
    if (this.kind == 3) {
      ContentLambda.show((Composer) composer, this.step.taskTitle.isEmpty() ? this.step.runPrompt : this.step.taskTitle,
          this.step.sendError != null ? this.step.sendError : "Sending\u2026");
    }
    return UnitValue.INSTANCE;
  }

  @Override
  public final Object invoke(Object obj) {
    UnitValue unitValue = UnitValue.INSTANCE;
    switch (this.kind) {
      case 0:
        FormResult formResult = (FormResult) obj;
        // Only type "form" wraps the value in a FormEvent. Every other type becomes a FieldEvent.
        boolean isForm = Equality.safeEquals(formResult.type, "form");
        String value = formResult.value;
        this.target.onEvent(isForm ? new FormEvent(new FormValue(value)) : new FieldEvent(value));
        break;
      default:
        Payload formValue = (Payload) obj;
        this.target.onEvent(new FormEvent(formValue));
        break;
    }

    return unitValue;
  }
}
