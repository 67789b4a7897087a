/*
 * Runs one of two view-model jobs, chosen by surfaceId, as a resumable state machine whose step
 * number is kept in isActive. With surfaceId 0 it loads a session and then an auth snapshot from
 * the AssistantViewModel repository, and puts both into the GateState flow. With any other value
 * it PUTs the SettingsViewModel settings, caches them in the store when the server accepted the
 * unchanged settings, and records failure in the SessionInfo flow, repeating while saveRequested
 * is set. Each state write is a read, copy and compareAndSet loop, so a concurrent change rebuilds
 * the copy from the new value.
 */
package unnamed

import androidx.lifecycle.ViewModel

import java.util.UUID

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateCoroutine(
    val environment: ViewModel,
    completion: Continuation<Any?>?,
    val surfaceId: Byte,
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Int kept across a suspension: the clamped message index with surfaceId 0, or the 1/0 success
     * flag of the last PUT with surfaceId 1.
     */
    var legacyComisEvent = 0
    /**
     * Step number of the state machine. It is set before each suspending call so that a resume
     * enters the matching branch. Values other than 0, 1 and 2 go through Log2.isActive and give a
     * null result.
     */
    var isActive: Byte = 0
    /**
     * Object kept across a suspension: the loaded SessionData with surfaceId 0, or the Settings
     * that were sent with surfaceId 1, which is cleared before the store write.
     */
    var legacyImplementedEvent: Any? = null

    /**
     * Both branches do the same thing: build a fresh instance and start it with Unit, returning
     * its result or COROUTINE_SUSPENDED.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = Unit
        val coroutineScope = scope as CoroutineScope2
        val continuation = completion as Continuation<Any?>
        return when (surfaceId.toInt()) {
            0 -> (create(continuation, coroutineScope) as StateCoroutine).invokeSuspend(unit)
            else -> (create(continuation, coroutineScope) as StateCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * The receiver passed in value is not kept. Only environment is carried over, cast to the
     * view-model type for the surfaceId, so an environment of the wrong type fails here with a
     * ClassCastException.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (surfaceId.toInt()) {
            0 -> StateCoroutine(environment as AssistantViewModel, completion, 0)
            else -> StateCoroutine(environment as SettingsViewModel, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (surfaceId.toInt()) {
            0 -> {
                val viewModel = environment as AssistantViewModel
                val state = viewModel.state
                val repository = viewModel.repository
                val label = this.isActive
                val index: Int
                val session: SessionData
                val loaded: Any?
                if (label == 2.toByte()) {
                    index = this.legacyComisEvent
                    session = this.legacyImplementedEvent as SessionData
                    Results.throwOnFailure(result)
                    loaded = result
                } else {
                    val response: Any?
                    if (label == 0.toByte()) {
                        // Step 0 reads sessionId and suspends on getSession. Step 1 takes the
                        // response from the resume value instead.
                        Results.throwOnFailure(result)
                        val id = viewModel.sessionId
                        this.isActive = 1
                        response = awaitCall { repository.getSession(id) }
                        if (response === suspended) {
                            return suspended
                        }
                    } else if (label == 1.toByte()) {
                        Results.throwOnFailure(result)
                        response = result
                    } else {
                        Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A result that is neither ApiSuccess nor ApiError is treated as a connection
                    // failure. Both failure paths put an error text into the state and end without
                    // loading the auth snapshot or calling refreshApproval.
                    val outcome = response as ApiResult<*>
                    if (outcome !is ApiSuccess) {
                        if (outcome is ApiError) {
                            do {
                                val current = state.value
                                val currentState = current as GateState
                                var message = outcome.error.message
                                // When the error message is blank, a fixed text is shown in
                                // its place.
                                if (message.isBlank()) {
                                    message = "This question is not there any more."
                                }
                            } while (!state.compareAndSet(
                                    current,
                                    GateState.`copy$default`(
                                        currentState, false, message, null, 0, null, null, false, null, null, false,
                                        null, false, false, null, 32764
                                    )
                                )
                            )
                            return unit
                        }
                        do {
                            val current = state.value
                        } while (!state.compareAndSet(
                                current,
                                GateState.`copy$default`(
                                    current as GateState, false, "No connection. The question could not be loaded.",
                                    null, 0, null, null, false, null, null, false, null, false, false, null, 32764
                                )
                            )
                        )
                        return unit
                    }
                    session = outcome.value as SessionData
                    val status = session.status
                    // Unless the session is Sent, position is taken as 1-based and clamped into
                    // 0..size. With 3 items, position 0 gives 0, position 2 gives 1 and position 9
                    // gives 3.
                    val messages = session.items
                    // A sent session starts after its last message.
                    index = if (status == SessionStatus.Sent) {
                        messages.size
                    } else {
                        (session.position - 1).coerceIn(0, messages.size)
                    }
                    // The session and index are stored in fields before step 2, because the locals
                    // are gone when the coroutine resumes after authStore.
                    this.legacyImplementedEvent = session
                    this.legacyComisEvent = index
                    this.isActive = 2
                    loaded = awaitCall { repository.authStore() }
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // The authStore result may be null. It is passed as it is into the new GateState,
                // together with the session, the index and the draft, which becomes an empty
                // string when missing.
                val snapshot = loaded as ErrorHandler?
                do {
                    val current = state.value
                    val currentState = current as GateState
                    var draft = session.draft
                    if (draft == null) {
                        draft = ""
                    }
                } while (!state.compareAndSet(
                        current,
                        GateState.`copy$default`(
                            currentState, false, null, session, index, null, null, false, null, null, false, draft,
                            false, false, snapshot, 14322
                        )
                    )
                )
                // refreshApproval runs only on the success path, after the state already holds the
                // loaded session.
                viewModel.refreshApproval()
                return unit
            }

            else -> {
                val viewModel = environment as SettingsViewModel
                val state = viewModel.state
                val label = this.isActive
                // Step 0 goes straight into the save loop. Steps 1 and 2 finish a save that was in
                // flight, the same way the loop body does, and re-enter the loop only if
                // saveRequested was set in the meantime.
                if (label != 0.toByte()) {
                    val succeeded: Int
                    if (label != 1.toByte()) {
                        if (label != 2.toByte()) {
                            Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        succeeded = this.legacyComisEvent
                        Results.throwOnFailure(result)
                    } else {
                        val saved = this.legacyImplementedEvent as Settings
                        Results.throwOnFailure(result)
                        // The store is written only when the PUT succeeded and the settings
                        // derived from the current state still equal the ones sent. An edit made
                        // during the request skips the write.
                        succeeded = if (result is ApiSuccess<*>) 1 else 0
                        if (succeeded != 0 && SettingsViewModel.settingsOf(state.value as SessionInfo) == saved) {
                            val store = viewModel.store
                            this.legacyImplementedEvent = null
                            this.legacyComisEvent = succeeded
                            this.isActive = 2
                            if (awaitCall { store.saveSettings(saved, true) } === suspended) {
                                return suspended
                            }
                        }
                    }
                    // The last copyWith argument is true exactly when the PUT did not return
                    // ApiSuccess. Resuming after the store write keeps succeeded at 1, so the
                    // argument becomes false.
                    do {
                        val current = state.value
                        val updated = SessionInfo.copyWith(
                            current as SessionInfo, null, null, null, false, false, null, null, null, null, null,
                            null, false, null, succeeded == 0, 32767
                        )
                    } while (!state.compareAndSet(current, updated))
                    if (!viewModel.saveRequested) {
                        return unit
                    }
                } else {
                    Results.throwOnFailure(result)
                }
                // Save again as long as the settings were changed while a request was running.
                while (true) {
                    // The flag is cleared before the settings are read. A request made while the
                    // PUT runs sets it again and causes one more pass.
                    viewModel.saveRequested = false
                    val settings = SettingsViewModel.settingsOf(state.value as SessionInfo)
                    val repository = viewModel.repository
                    // The sent general section is a copy of the stored one with valueSource(),
                    // cast to String, put in. Items are sent unchanged. settings, not body, is
                    // kept for the later equality check.
                    val general = GeneralSettings.copyWith(
                        settings.general, false, null, null, viewModel.valueSource() as String, 7
                    )
                    val items = settings.items
                    val body = Settings(general, items)
                    this.legacyImplementedEvent = settings
                    this.isActive = 1
                    // Each pass sends a new random UUID as the request id.
                    val requestId = UUID.randomUUID().toString()
                    val companion = Settings.Companion
                    val responseSerializer = companion.serializer()
                    val bodySerializer = companion.serializer()
                    val response = awaitCall {
                        ChatApi.executeRequest(
                            repository, "PUT", "/settings", responseSerializer,
                            repository.json.encodeToString(bodySerializer, body), requestId, null
                        )
                    }
                    // A suspension breaks out of the loop to return COROUTINE_SUSPENDED. The
                    // resume comes back through step 1 or 2 above.
                    if (response === suspended) {
                        break
                    }
                    val saved = if (response is ApiSuccess<*>) 1 else 0
                    if (saved != 0 && SettingsViewModel.settingsOf(state.value as SessionInfo) == settings) {
                        val store = viewModel.store
                        this.legacyImplementedEvent = null
                        this.legacyComisEvent = saved
                        this.isActive = 2
                        if (awaitCall { store.saveSettings(settings, true) } === suspended) {
                            break
                        }
                    }
                    do {
                        val current = state.value
                        val updated = SessionInfo.copyWith(
                            current as SessionInfo, null, null, null, false, false, null, null, null, null, null,
                            null, false, null, saved == 0, 32767
                        )
                    } while (!state.compareAndSet(current, updated))
                    if (!viewModel.saveRequested) {
                        return unit
                    }
                }
                return suspended
            }
        }
    }
}
