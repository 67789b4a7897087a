package unnamed

import android.os.Build
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The pair screen's form: the relay address, the 6-digit code, whether it is pairing, and the last error. */
data class PairState(
    @JvmField val relayAddress: String = "",
    @JvmField val code: String = "",
    @JvmField val pairing: Boolean = false,
    @JvmField val error: String? = null,
) {
    companion object {
        /** copy with a mask (CodeEntryState.copy): a set bit keeps that field (1 address, 2 code, 4 pairing, 8 error). */
        @JvmStatic
        fun copy(state: PairState, relayAddress: String, code: String, pairing: Boolean, error: String?, mask: Int) = PairState(
            if (mask and 1 != 0) state.relayAddress else relayAddress,
            if (mask and 2 != 0) state.code else code,
            if (mask and 4 != 0) state.pairing else pairing,
            if (mask and 8 != 0) state.error else error,
        )
    }
}

typealias CodeEntryState = PairState

sealed class PairEvent {
    data class Address(val text: String) : PairEvent()
    data class Code(val text: String) : PairEvent()
    object Submit : PairEvent()
}

/** The error the form shows once it is refreshed. */
class PairFields {
    @JvmField
    val error = AtomicReference<String?>(null)
}

typealias CodeEntryModel = PairViewModel

/** The pair screen's view model: the form, and pairing with the relay it names. */
class PairViewModel(private val container: AppComponent) : BaseViewModel() {
    @JvmField
    val state = StateCell<Any?>(PairState())

    val fields = PairFields()

    /** The code goes through ActionHandler's kind 7: digits only, at most six. */
    private val codes = ActionHandler(7, this)

    /** Shows the current error. */
    fun refresh() {
        state.update { (it as PairState).copy(error = fields.error.get()) }
    }

    fun onEvent(event: PairEvent) {
        val form = state.value as PairState
        when (event) {
            is PairEvent.Address -> state.update { (it as PairState).copy(relayAddress = event.text) }
            is PairEvent.Code -> viewModelScope.launch { codes.emit(CodeInput(form.relayAddress, event.text)) }
            PairEvent.Submit -> {
                if (form.pairing || form.relayAddress.isBlank() || form.code.length != 6) return
                state.update { (it as PairState).copy(pairing = true) }
                viewModelScope.launch {
                    val result = container.pairing.pair(form.relayAddress, Build.MODEL ?: "Phone", form.code)
                    fields.error.set(
                        when (result) {
                            is ApiSuccess<*> -> null
                            is ApiError -> result.error.message.ifEmpty { "The code was not accepted." }
                            else -> "The relay was not reached."
                        },
                    )
                    state.update { (it as PairState).copy(pairing = false) }
                    refresh()
                }
            }
        }
    }
}
