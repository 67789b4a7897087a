/*
 * Runs one of three suspend-lambda bodies selected by caseId. Case 0 posts a TaskRequest or
 * RunRequest for a pending step, stores the returned ConversationItem, saves the chosen options as
 * form defaults and clears the step. Case 1 launches the notification permission request at most
 * once. Case 2 loads the alert, local-only and cached settings from preferences, then fetches and
 * saves remote settings. Each body is a state machine driven by label, which is set before every
 * suspending call so a resume re-enters at the matching branch. The fields local, target and
 * source carry values across suspension, and their meaning differs per case.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend-lambda continuations: sending a confirmed task or run, asking for the notification
 * permission, and loading the settings of a [RelayViewModel].
 */
class TaskLaunchContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point within the current case; 0 means the first pass, and a value with no branch
     * raises an error.
     */
    var label: Byte = 0
    val caseId: Byte
    /**
     * A Workspace for case 0, a PermissionLauncher for case 1 and a RelayViewModel for case 2.
     */
    val receiver: Any?
    var local: Boolean = false
    /**
     * Case 0: the ConversationViewModel; case 1: the Context; case 2: the loaded AlertPreference,
     * kept across suspension.
     */
    var target: Any? = null
    /**
     * Case 0: the StepState; case 1: the AppPreferences; case 2: the RelayViewModel, kept while
     * the cached settings are read.
     */
    var source: Any? = null

    /**
     * Builds cases 0 and 1; in case 0, local true means a task rather than a run, and in case 1,
     * local false skips the permission prompt entirely.
     */
    constructor(
        local: Boolean,
        target: Any?,
        source: Any?,
        receiver: Any?,
        completion: Continuation<*>?,
        caseId: Byte,
    ) : super(2, completion) {
        this.caseId = caseId
        this.local = local
        this.target = target
        this.source = source
        this.receiver = receiver
    }

    /**
     * Builds case 2, which needs only the view model; local, target and source keep their defaults
     * until the settings load fills them.
     */
    constructor(bx: RelayViewModel, completion: Continuation<*>?) : super(2, completion) {
        this.caseId = 2
        this.receiver = bx
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<*>?, p1) as TaskLaunchContinuation).invokeSuspend(Unit)

    /**
     * Copies the captured arguments into a fresh instance whose label is 0, so each launch starts
     * from the first branch.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> =
        when (caseId.toInt()) {
            0 -> TaskLaunchContinuation(local, target, source, receiver, completion, 0)
            1 -> TaskLaunchContinuation(local, target, source, receiver, completion, 1)
            else -> TaskLaunchContinuation(receiver as RelayViewModel, completion)
        }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            // Values are unpacked from the fields on every entry, because locals do not survive a
            // suspension.
            0 -> {
                val domain = receiver as Workspace
                val isTask = local
                val viewModel = target as ConversationViewModel
                val prefs = viewModel.preferences
                val state = viewModel.state
                val step = source as StepState
                // Resume points: 1 and 2 after sending, 3 after storing the item,
                // 4 after reading the form defaults, 5 after saving them.
                run formSaved@{
                    var defaults: Any? = null
                    run formRead@{
                        run itemStored@{
                            // label picks the entry: 0 sends the request, 1 and 2 take the
                            // response from result, and 3 to 5 jump out to the code after their
                            // awaited call.
                            val response: Any? = when (label.toInt()) {
                                0 -> {
                                    Results.throwOnFailure(result)
                                    val api = viewModel.api
                                    if (!isTask) {
                                        val request = RunRequest(
                                            domain.id,
                                            step.runTarget,
                                            RunContext(domain.branch?.name ?: "", step.runPrompt.trim().toString()),
                                            step.runOptionEnabled,
                                            step.conversationId,
                                        )
                                        // label is set before the call so a resume lands in the
                                        // shared 1, 2 branch, which treats run and task responses
                                        // alike.
                                        label = 2
                                        // A new UUID string goes with every send; a relaunch of
                                        // this lambda creates another one.
                                        val requestId = UUID.randomUUID().toString()
                                        val sent = awaitCall {
                                            api.sendJson("POST", "/runs", api.json.encodeToString(RunRequest.serializer(), request), requestId)
                                        }
                                        if (sent === suspended) return suspended
                                        sent
                                    } else {
                                        val request = TaskRequest(
                                            step.taskTitle.trim().toString(),
                                            step.taskNotes,
                                            step.taskProject,
                                            step.taskPriority,
                                            step.conversationId,
                                        )
                                        label = 1
                                        val requestId = UUID.randomUUID().toString()
                                        val sent = awaitCall {
                                            api.sendJson("POST", "/tasks", api.json.encodeToString(TaskRequest.serializer(), request), requestId)
                                        }
                                        if (sent === suspended) return suspended
                                        sent
                                    }
                                }
                                1, 2 -> {
                                    Results.throwOnFailure(result)
                                    result
                                }
                                3 -> {
                                    Results.throwOnFailure(result)
                                    return@itemStored
                                }
                                4 -> {
                                    Results.throwOnFailure(result)
                                    defaults = result
                                    return@formRead
                                }
                                5 -> {
                                    Results.throwOnFailure(result)
                                    return@formSaved
                                }
                                else -> error("call to 'resume' before 'invoke' with coroutine")
                            }
                            // A non-success response ends the body here: the item is not stored,
                            // the form defaults are not saved and the step stays pending.
                            if (response !is ApiSuccess<*>) {
                                if (response is ApiError) {
                                    val stepId = step.id
                                    while (true) {
                                        val current = state.value
                                        var updated = current as ConversationState
                                        val pending = updated.pendingStep
                                        // Only the step this call sent is changed; if pendingStep
                                        // now holds another id, the state is written back
                                        // unchanged and the error is dropped.
                                        if (pending != null && pending.id == stepId) {
                                            // An empty server message falls back to fixed text,
                                            // e.g. message "" becomes "It was not sent.".
                                            val message = response.error.message.ifEmpty { "It was not sent." }
                                            updated = updated.copy(pendingStep = pending.copy(sendError = message))
                                        }
                                        if (state.compareAndSet(current, updated)) return unit
                                    }
                                }
                                if (response is ApiFailure) {
                                    val stepId = step.id
                                    while (true) {
                                        val current = state.value
                                        var updated = current as ConversationState
                                        val pending = updated.pendingStep
                                        if (pending != null && pending.id == stepId) {
                                            updated = updated.copy(
                                                pendingStep = pending.copy(sendError = "No connection. It was not sent."),
                                            )
                                        }
                                        if (state.compareAndSet(current, updated)) return unit
                                    }
                                }
                                // An unauthorized response clears any pending step without
                                // checking its id.
                                if (response == UnauthorizedError) {
                                    while (true) {
                                        val current = state.value
                                        if (state.compareAndSet(current, (current as ConversationState).copy(pendingStep = null))) {
                                            return unit
                                        }
                                    }
                                }
                                // Reached only for a response that is none of ApiSuccess,
                                // ApiError, ApiFailure or UnauthorizedError.
                                throw NoWhenBranchMatchedException()
                            }
                            val item = response.value as ConversationItem
                            label = 3
                            // label 3 makes a resume after insert skip straight to reading the
                            // form defaults.
                            if (awaitCall { viewModel.conversations.insert(item) } === suspended) return suspended
                        }
                        val defaultsFlow = prefs.formDefaults
                        label = 4
                        // Takes the first value emitted by formDefaults; on a resume that value
                        // arrives through result in the label 4 branch.
                        defaults = awaitCall { defaultsFlow.first() }
                        if (defaults === suspended) return suspended
                    }
                    val current = defaults as FormDefaults
                    // Tasks remember project and priority, runs remember mode and option flag; all
                    // other defaults keep their stored values.
                    val updated = if (isTask) {
                        current.copy(taskProject = step.taskProject, taskPriority = step.taskPriority)
                    } else {
                        current.copy(runMode = step.runMode, runOptionEnabled = step.runOptionEnabled)
                    }
                    label = 5
                    if (awaitCall { prefs.saveFormDefaults(updated) } === suspended) return suspended
                }
                val conversationId = step.conversationId
                // With a conversation id, that conversation is set to Cancelled status and
                // deselected if it is the current selection.
                if (conversationId != null) {
                    viewModel.setStatus(ConversationStatus.Cancelled, conversationId)
                    while (true) {
                        val current = state.value
                        val conversationState = current as ConversationState
                        var selection = conversationState.selection
                        if (selection.conversationId == conversationId) {
                            selection = selection.copy(conversationId = null)
                        }
                        if (state.compareAndSet(current, conversationState.copy(selection = selection))) break
                    }
                }
                while (true) {
                    val current = state.value
                    var updated = current as ConversationState
                    val pending = updated.pendingStep
                    // Clears the pending step only if it is still the one that was sent, then ends
                    // the body with Unit.
                    if (pending != null && pending.id == step.id) {
                        updated = updated.copy(pendingStep = null)
                    }
                    if (state.compareAndSet(current, updated)) return unit
                }
            }
            1 -> {
                // Case 1 takes the preferences from source, the Context from target and the
                // launcher from receiver.
                val prefs = source as AppPreferences
                val shown: Any?
                when (label.toInt()) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // Returns without prompting when local is false or POST_NOTIFICATIONS is
                        // already granted.
                        if (!local ||
                            (target as Context).checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            return unit
                        }
                        label = 1
                        shown = awaitCall { prefs.wasNotificationPromptShown() }
                        if (shown === suspended) return suspended
                    }
                    1 -> {
                        Results.throwOnFailure(result)
                        shown = result
                    }
                    2 -> {
                        Results.throwOnFailure(result)
                        (receiver as PermissionLauncher).launch(Manifest.permission.POST_NOTIFICATIONS)
                        return unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // The prompt is shown at most once: a true flag from preferences ends the body.
                if (shown as Boolean) return unit
                label = 2
                // The shown mark is saved before the launch; if saving suspends, the launch
                // happens in the label 2 branch on resume.
                if (awaitCall { prefs.markNotificationPromptShown() } !== suspended) {
                    (receiver as PermissionLauncher).launch(Manifest.permission.POST_NOTIFICATIONS)
                    return unit
                }
                return suspended
            }
            else -> {
                val viewModel = receiver as RelayViewModel
                val prefs = viewModel.preferences
                // localOnly and response sit outside the nested blocks because the resume branches
                // 3 and 4 assign them before jumping out.
                var localOnly = false
                var response: Any? = null
                // Resume points: 1 after reading the alert preference, 2 after reading the local-only flag,
                // 3 after reading the cached settings, 4 after fetching, 5 after saving the settings.
                run settingsFetched@{
                    var owner = viewModel
                    var cached: Any? = null
                    var alert: Any? = null
                    run settingsRead@{
                        var localFlag: Any? = null
                        run localFlagRead@{
                            // Resume branches read spilled values back from target, source and
                            // local before jumping to the code after their call.
                            val loaded: Any? = when (label.toInt()) {
                                0 -> {
                                    Results.throwOnFailure(result)
                                    val alertFlow = prefs.alertPreference
                                    label = 1
                                    val first = awaitCall { alertFlow.first() }
                                    if (first === suspended) return suspended
                                    first
                                }
                                1 -> {
                                    Results.throwOnFailure(result)
                                    result
                                }
                                2 -> {
                                    alert = target as AlertPreference
                                    Results.throwOnFailure(result)
                                    localFlag = result
                                    return@localFlagRead
                                }
                                3 -> {
                                    localOnly = local
                                    // owner, alert and localOnly are read back from the fields
                                    // saved before the cachedSettings call.
                                    owner = source as RelayViewModel
                                    alert = target as AlertPreference
                                    Results.throwOnFailure(result)
                                    cached = result
                                    return@settingsRead
                                }
                                4 -> {
                                    localOnly = local
                                    Results.throwOnFailure(result)
                                    response = result
                                    return@settingsFetched
                                }
                                5 -> {
                                    Results.throwOnFailure(result)
                                    return unit
                                }
                                else -> error("call to 'resume' before 'invoke' with coroutine")
                            }
                            // The first alert preference is stored in target so the label 2 branch
                            // can recover it.
                            alert = loaded as AlertPreference
                            target = alert
                            label = 2
                            localFlag = awaitCall { prefs.isLocalOnly() }
                            if (localFlag === suspended) return suspended
                        }
                        localOnly = localFlag as Boolean
                        val settingsFlow = prefs.cachedSettings
                        // Saves alert, the view model and localOnly into fields before suspending,
                        // since the label 3 branch reads them back.
                        target = alert
                        source = viewModel
                        local = localOnly
                        label = 3
                        cached = awaitCall { settingsFlow.first() }
                        if (cached === suspended) return suspended
                        owner = viewModel
                    }
                    // Cached settings are applied before the network fetch, so the view model
                    // holds them even when the fetch fails or is skipped.
                    owner.applySettings(cached as RemoteSettings)
                    val alertPreference = alert as AlertPreference
                    val state = viewModel.state
                    while (true) {
                        val current = state.value
                        // Alert fields and localOnly are written in one copy; the loop retries if
                        // state changed in between.
                        if (state.compareAndSet(
                                current,
                                (current as RelayInfo).copy(
                                    alertsEnabled = alertPreference.enabled,
                                    alertOption = alertPreference.option,
                                    localOnly = localOnly,
                                ),
                            )
                        ) {
                            break
                        }
                    }
                    // settingsLoaded is set once cached values and preference flags are in state,
                    // whether or not a fetch follows.
                    viewModel.settingsLoaded = true
                    // In local-only mode no remote fetch happens; startLocalOnly is called and the
                    // body ends.
                    if (localOnly) {
                        viewModel.startLocalOnly()
                        return unit
                    }
                    val api = viewModel.api
                    // Only localOnly is read after the fetch resumes, so target and source are
                    // cleared.
                    target = null
                    source = null
                    local = localOnly
                    label = 4
                    // label 4 makes the resume store result in response and continue below.
                    response = awaitCall { ChatApi.executeRequest(api, "GET", "/settings", RemoteSettings.serializer()) }
                    if (response === suspended) return suspended
                }
                val fetched = response
                // A failed or error response keeps the cached settings already applied.
                if (fetched !is ApiSuccess<*>) return unit
                val job = viewModel.settingsJob
                // Fetched settings are dropped while settingsJob is still active.
                if (job != null && job.isActive) return unit
                val settings = fetched.value as RemoteSettings
                viewModel.applySettings(settings)
                target = null
                source = null
                local = localOnly
                label = 5
                // The settings are saved with the second argument true; the body returns Unit at
                // once unless the save suspends.
                if (awaitCall { prefs.saveSettings(settings, true) } !== suspended) return unit
                return suspended
            }
        }
    }
}
