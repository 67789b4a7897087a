/*
 * Drives the start form that New opens from the inbox, and checks the bodies posted to the relay's
 * /tasks and /runs, the choices saved as form defaults, and how a missing connection is reported.
 * open() can save FormDefaults before App.onCreate, so the form starts from them. It returns once
 * the assignee Ana is listed, which means the relay's lists have arrived. form() reads the editor
 * from the ConversationViewModel that the activity holds, and it throws when no form is open.
 */
package go.lab.inbox

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import relay.RelayServer
import unnamed.ConversationViewModel
import unnamed.FormDefaults

/** The start form, opened by New in the inbox of an app paired to the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartFormTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var activity: MainActivity

    @After
    fun stop() = relay.stop()

    private fun open(defaults: FormDefaults? = null) {
        runBlocking {
            app.getContainer().pairing.pair(relay.address, "Pixel", relay.issueCode())
            defaults?.let { app.getContainer().preferences().saveFormDefaults(it) }
        }
        app.onCreate()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { "New" in texts() }
        press("New")
        // Ana appears only once the form has loaded its lists from the relay.
        waitFor { "Ana" in texts() }
    }

    private fun views() = viewsUnder(activity.window.decorView, *listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView).toTypedArray())

    private fun texts() = shownTexts(views())

    private fun press(label: String) {
        // Unlike the settings helper this takes the first match, so the activity's button wins
        // over a dialog's button with the same label.
        views().filterIsInstance<Button>().first { it.text == label && it.isShown }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun type(hint: String, text: String) {
        // Finds the field by its hint; setText fires the field's text watchers, and idling lets
        // their work run.
        views().filterIsInstance<EditText>().first { it.hint == hint }.setText(text)
        ShadowLooper.idleMainLooper()
    }

    private fun form() = ViewModelProvider(activity)[ConversationViewModel::class.java].stateFlow.value.editor!!

    @Test
    fun aTaskGoesToTheRelayAndItsItemIntoTheInbox() {
        open()
        type("What needs to be done", "Fix the footer")
        press("More\u2026")
        // The query is one letter off, yet Public API is still offered while Website is filtered
        // out.
        type("Search projects", "Pubic API")
        val offered = texts()
        assertTrue(offered.toString(), "Public API" in offered && "Website" !in offered)
        var row: View = views().filterIsInstance<TextView>().first { it.text == "Public API" && it.isShown }
        // Climbs from the label to the first ancestor with a click listener, which is the
        // clickable row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        ShadowLooper.idleMainLooper()
        press("Ana")
        press("Start")
        waitFor { "Deploy the new site?" in texts() && "Fix the footer" in texts() }
        val sent = relay.received.single { it.path == "/tasks" }
        val body = sent.body!!.jsonObject
        // The chosen labels are sent as ids: Public API as api and Ana as ana.
        assertEquals(listOf("Fix the footer", "api", "ana"), listOf("title", "project", "assignee").map { body[it]!!.jsonPrimitive.content })
        assertNotNull(sent.idempotencyKey)
        val saved = runBlocking { app.getContainer().preferences().formDefaults.first() }
        // The project id is saved in taskProject and the assignee id in taskPriority.
        assertEquals("api" to "ana", saved.taskProject to saved.taskPriority)
    }

    @Test
    fun aWorkflowRunGoesToRunsWithAutopilot() {
        open()
        press("Workflow")
        // Switching to Workflow shows this notice for a workflow that cannot start now.
        assertTrue(texts().toString(), "Review first: it cannot start now." in texts())
        // The first field shown on the workflow page takes the text, found without a hint.
        views().filterIsInstance<EditText>().first { it.isShown }.setText("Tidy the logs")
        press("Website")
        press("Autopilot")
        press("Start")
        waitFor { "Deploy the new site?" in texts() && "Tidy the logs" in texts() }
        val body = relay.received.single { it.path == "/runs" }.body!!.jsonObject
        // Website is sent as site, the workflow target as default and Autopilot as true.
        assertEquals("site default true", listOf("project", "target", "autopilot").joinToString(" ") { body[it]!!.jsonPrimitive.content })
        val saved = runBlocking { app.getContainer().preferences().formDefaults.first() }
        assertEquals("default" to true, saved.runMode to saved.runOptionEnabled)
    }

    @Test
    fun sendingWithNoConnectionSaysSo() {
        open()
        type("What needs to be done", "Fix the footer")
        // From here on the relay refuses requests, so Start fails.
        relay.available = false
        press("Start")
        waitFor { "No connection. It was not sent." in texts() }
        // The typed text stays in the form after the failed send.
        assertTrue(form().taskText == "Fix the footer")
        // Cancelled, the inbox shows the step that was not sent, until Back dismisses it.
        press("Cancel")
        waitFor { "Fix the footer" in texts() && "No connection. It was not sent." in texts() }
        // Back on the dialog that shows the unsent step dismisses it, and after Search the title
        // is no longer listed.
        ShadowDialog.getLatestDialog().onBackPressed()
        press("Search")
        assertFalse("Fix the footer" in texts())
    }

    @Test
    fun savedChoicesComeBackWhereTheRelayStillListsThem() {
        // The saved project gone and workflow review are values the relay does not offer as
        // usable, while bot and autopilot on are.
        open(FormDefaults("gone", "bot", "review", true))
        val form = form()
        // A project no longer listed gives way to the first; a workflow that can't start, to the first that can.
        assertEquals(listOf("site", "bot", "default"), listOf(form.taskProject, form.configName, form.workflowName))
        assertTrue(form.autopilot)
        relay.available = false
        press("Cancel")
        press("New")
        waitFor { "No connection. The lists could not be read." in texts() }
        // With the relay down, reopening the form ends in this message, and loadingProjects is
        // false, so the form does not stay in a loading state.
        assertFalse(form().loadingProjects)
    }
}
