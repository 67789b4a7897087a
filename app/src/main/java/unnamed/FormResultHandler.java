package unnamed;

/**
 * kind 0 takes a FormResult, and any other kind a Payload. Always returns UnitValue.INSTANCE.
 */
public final class FormResultHandler implements ClickCallback {
  public final byte kind;

  public final ConversationViewModel target;

  public FormResultHandler(ConversationViewModel conversationViewModel, byte b) {
    this.kind = b;
    this.target = conversationViewModel;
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
