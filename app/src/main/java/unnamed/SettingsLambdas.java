package unnamed;

/** RelayPairingContent under the name AppUtils builds it by: the settings sections, and the dialogs' restarts. */
public final class SettingsLambdas extends RelayPairingContent {
    public SettingsLambdas(RelayInfo state, qp0 onEvent, byte kind) {
        super(state, (ClickCallback) onEvent, kind);
    }

    public SettingsLambdas(RelayInfo state, qp0 onEvent, int changed, byte kind) {
        super(state, (ClickCallback) onEvent, changed, kind);
    }
}
