package unnamed;

import kotlin.jvm.functions.Function1;

/** RelayPairingContent under the name AppUtils builds it by: the settings sections, and the dialogs' restarts. */
public final class SettingsLambdas extends RelayPairingContent {
    public SettingsLambdas(RelayInfo state, Function1 onEvent, byte kind) {
        super(state, (ClickCallback) onEvent, kind);
    }

    public SettingsLambdas(RelayInfo state, Function1 onEvent, int changed, byte kind) {
        super(state, (ClickCallback) onEvent, changed, kind);
    }
}
