package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/** Loads the project and workflow lists, fills in the editor for [resultId] from them and then runs that step. */
suspend fun ConversationViewModel.channelSync(filter: StepState?, resultId: Int, capacity: SettingsOverride?) {
	val pn = eventSink.settings.first()

	// Without a given state, fill the editor's empty fields from the override and the stored settings
	if (filter == null) {
		stateFlow.update { p ->
			val o = p.editor
			if (o != null && o.id == resultId) {
				// configName ignores the editor's own value: the override comes first, then the
				// settings, then "default".
				p.copy(editor = o.copy(
					taskId = o.taskId ?: pn.taskId,
					configName = capacity?.configName ?: pn.configName ?: "default",
					workerId = o.workerId ?: pn.workerId,
					flag = capacity?.flag ?: pn.flag,
				))
			} else p
		}
	}

	val projectsResult = apiClient.getProjects()
	val channelsResult = apiClient.getWorkflows()

	stateFlow.update { p ->
		val o = p.editor
		// The requests suspend, so the editor may have been closed or switched meanwhile; a
		// different id leaves the state untouched.
		if (o == null || o.id != resultId) return@update p

		val preservedId = o.entry
		val validatedTaskId = o.taskId
		val validatedWorkerId = o.workerId

		val projectsLoaded = projectsResult is ApiSuccess<*>
		val channelsLoaded = channelsResult is ApiSuccess<*>

		@Suppress("UNCHECKED_CAST")
		val availablePro = (projectsResult as? ApiSuccess<*>)?.data as List<PairEntry>? ?: emptyList()
		@Suppress("UNCHECKED_CAST")
		val loadedWorkflows = (channelsResult as? ApiSuccess<*>)?.data as List<Workflow>? ?: emptyList()

		// Prefer the enabled workflow of the current worker, else the first enabled one
		val selectedWorkflow = loadedWorkflows.firstOrNull { it.id == validatedWorkerId && it.enabled }
			?: loadedWorkflows.firstOrNull { it.enabled }

		// Keep the current task if the list still has it, else take the first one
		val resolvedTaskId = (if (validatedTaskId != null && availablePro.any { it.id == validatedTaskId }) validatedTaskId else null)
			?: availablePro.firstOrNull()?.id

		// If the workflow request failed, the current worker is kept instead of being cleared to
		// null.
		val targetChannelId = if (channelsLoaded) selectedWorkflow?.id else validatedWorkerId

		// Only with both lists loaded: keep a listed entry, else the workflow's default, the task or the first entry
		var entry = preservedId
		// With either list missing, the stored entry stays as it is, since it cannot be checked.
		if (projectsLoaded && channelsLoaded) {
			val entries = selectedWorkflow?.entries ?: emptyList()
			entry = preservedId?.takeIf { it.isListedIn(entries) }
				?: selectedWorkflow?.defaultEntry
				?: resolvedTaskId?.takeIf { it.isListedIn(entries) }
				?: entries.firstOrNull()
		}

		p.copy(editor = o.copy(
			filter = availablePro,
			taskId = if (projectsLoaded) resolvedTaskId else validatedTaskId,
			options = loadedWorkflows,
			workerId = targetChannelId,
			entry = entry,
			error = if (projectsLoaded && channelsLoaded) null else "No connection. The lists could not be read.",
		))
	}
	runStep(resultId)
}
