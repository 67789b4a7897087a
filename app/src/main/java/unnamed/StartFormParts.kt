package unnamed

// The start form's state, events and lambdas, as AppUtils's startForm, projectPicker and projectChoices build them.

/**
 * The start form: what it starts (a task or a workflow), what it says, the project and who takes it. channelSync
 * (the editor) names the lists and choices filter (the projects), options (the workflows), taskId (the task's
 * project), workerId (the workflow), entry (the workflow's project), configName (who takes the task) and flag
 * (autopilot); the form reads them under the names below.
 */
data class StartFormState(
    @JvmField val id: Int = 0,
    @JvmField val version: Int = 0,
    @JvmField val kind: StartKind = StartKind.Task,
    @JvmField val error: String? = null,
    @JvmField val pickingProject: Boolean = false,
    @JvmField val projectQuery: String = "",
    @JvmField val loadingProjects: Boolean = true,
    val filter: List<Project> = emptyList(),
    val options: List<Workflow> = emptyList(),
    val workerId: String? = null,
    @JvmField val workflowInput: String = "",
    val entry: String? = null,
    @JvmField val taskText: String = "",
    val taskId: String? = null,
    @JvmField val assignees: List<Assignee> = emptyList(),
    val configName: String? = null,
    val flag: Boolean = false,
) {
    @JvmField val allProjects = filter
    @JvmField val workflows = options
    @JvmField val workflowName = workerId
    @JvmField val workflowProject = entry
    @JvmField val taskProject = taskId
    @JvmField val autopilot = flag

    fun selectedWorkflow(): Workflow? = workflows.firstOrNull { it.id == workerId }

    /** The projects the query names: by part of the name or id, or by a name misspelt a little (FuzzyTextMatcher). */
    fun projects(): List<Project> {
        val query = projectQuery.trim()
        if (query.isEmpty()) return allProjects
        val named = FuzzyTextMatcher.findMatches(query, allProjects.map { it.name.ifEmpty { it.id } }).map { (it as TextMatch).candidate }
        return allProjects.filter { it.name.contains(query, ignoreCase = true) || it.id.contains(query, ignoreCase = true) || it.name.ifEmpty { it.id } in named }
    }

    /** The projects to offer: those [allowed] names (all when none), the [selected] one first. */
    fun projectOptions(selected: String?, allowed: List<*>): List<Project> {
        val offered = if (allowed.isEmpty()) allProjects else allProjects.filter { it.id in allowed }
        return offered.sortedByDescending { it.id == selected }
    }

    /** The project chosen for the kind, while something runs there (the form tells what). */
    fun activeProject(): Project? =
        allProjects.firstOrNull { it.id == (if (kind == StartKind.Task) taskProject else workflowProject) && it.running != null }
}

/** What the start form asks of its view model. */
sealed class StartEvent {
    data class Kind(val kind: StartKind) : StartEvent()
    data class Autopilot(val on: Boolean) : StartEvent()
    data class WorkflowText(val text: String) : StartEvent()
    data class TaskText(val text: String) : StartEvent()
    data class PickWorkflow(val id: String) : StartEvent()
    data class PickAssignee(val id: String) : StartEvent()
    data class PickProject(val id: String) : StartEvent()
    data class Query(val text: String) : StartEvent()
    object OpenPicker : StartEvent()
    object Cancel : StartEvent()
}

/** A field's text: kept in its state, and sent (kind 0 the workflow's input, kind 2 the task's text). */
class TextChangeLambda(private val onEvent: Function1<Any?, Any?>, private val text: StateHolder, private val kind: Byte) : Callback {
    override fun invoke(value: Any?): Any? {
        (text as StateHolder).value = value
        return onEvent.invoke(if (kind.toInt() == 0) StartEvent.WorkflowText(value as String) else StartEvent.TaskText(value as String))
    }
}

/** Kind 0: a chip per workflow; kind 1: a chip per assignee ("Who takes it"). */
class FormCardContent(private val state: StartFormState, private val onEvent: Function1<Any?, Any?>, private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        if (kind.toInt() == 0) {
            for (workflow in state.workflows) {
                Chips.chip(workflow.name.ifEmpty { workflow.id }, null, if (workflow.id == state.workerId) ChipState.On else ChipState.Plain, null, Send(onEvent, StartEvent.PickWorkflow(workflow.id)), false, c, 0, 0)
            }
        } else {
            for (assignee in state.assignees) {
                Chips.chip(assignee.name.ifEmpty { assignee.id }, null, if (assignee.id == state.configName) ChipState.On else ChipState.Plain, null, Send(onEvent, StartEvent.PickAssignee(assignee.id)), false, c, 0, 0)
            }
        }
        return UnitValue.INSTANCE
    }
}

/** The form's Cancel and Start: Start hands the form to onStarted. Built (onStarted, onEvent, state) or (onStarted, state, onEvent). */
class FormButtons private constructor(private val onStarted: Function1<Any?, Any?>, private val onEvent: Function1<Any?, Any?>, private val state: StartFormState, order: Int) : Function3<Any?, Any?, Any?, Any?> {
    constructor(onStarted: Function1<Any?, Any?>, onEvent: Function1<Any?, Any?>, state: StartFormState) : this(onStarted, onEvent, state, 0)

    constructor(onStarted: Function1<Any?, Any?>, state: StartFormState, onEvent: Function1<Any?, Any?>) : this(onStarted, onEvent, state, 1)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        UiSupport.button("Cancel", Send(onEvent, StartEvent.Cancel), null, ButtonTone.Plain, false, null, null, true, c, 0, 0)
        UiSupport.button("Start", Send(onStarted, state), null, ButtonTone.Primary, false, null, null, true, c, 0, 0)
        return UnitValue.INSTANCE
    }
}

/** Kinds 0 and 1: re-runs the start form. */
class StartFormRestart(private val state: StartFormState, private val onEvent: Function1<Any?, Any?>, private val onStarted: Function1<Any?, Any?>, private val changed: Int, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.startForm(state, onEvent, onStarted, composer as Composer, Spacing.dp(changed or 1))
        return UnitValue.INSTANCE
    }
}

/** Kind 0: the project search field, its text kept in the query state. */
class SearchBarContent(private val onEvent: Function1<Any?, Any?>, private val query: StateHolder, private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val text = object : Callback {
            override fun invoke(value: Any?): Any? {
                (query as StateHolder).value = value
                return onEvent.invoke(StartEvent.Query(value as String))
            }
        }
        UiHelpers.searchField(query.value as String, text, RowItemScope.INSTANCE.weight(null, 1f, true), "Search projects", true, null, null, composer as Composer, 0, 0)
        return UnitValue.INSTANCE
    }
}

/** Kind 0: picks the project. */
class ProjectClickLambda(private val onEvent: Function1<Any?, Any?>, private val project: Project, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = onEvent.invoke(StartEvent.PickProject(project.id))
}

/** Kind 4: re-runs the project picker. */
class ListLambdas(private val kind: Byte, private val changed: Int, private val state: StartFormState, private val onEvent: Function1<Any?, Any?>) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.projectPicker(state, onEvent, composer as Composer, Spacing.dp(changed or 1))
        return UnitValue.INSTANCE
    }
}

/** A chip per project offered, the selected one On, then one to search them all. */
class ProjectChoicesContent(private val options: List<*>, private val enabled: Boolean, private val onEvent: Function1<Any?, Any?>, private val selected: String?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        for (option in options) {
            val project = option as Project
            Nodes.chip(c, null, project.name.ifEmpty { project.id }, project.id == selected, enabled, Send(onEvent, StartEvent.PickProject(project.id)))
        }
        Nodes.chip(c, null, "More\u2026", false, enabled, Send(onEvent, StartEvent.OpenPicker))
        return UnitValue.INSTANCE
    }
}

class ProjectChoicesRestart(private val options: List<*>, private val selected: String?, private val enabled: Boolean, private val onEvent: Function1<Any?, Any?>, private val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.projectChoices(options, selected, enabled, onEvent, composer as Composer, Spacing.dp(changed or 1))
        return UnitValue.INSTANCE
    }
}
