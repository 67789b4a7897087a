/*
 * Checks that content set on an activity through ComposeHost shows a button built from state, and
 * that a click updates its label on the same Button view. The test keeps a counter in
 * mutableStateOf. Its callback increments the counter and returns UnitValue.INSTANCE. The content
 * slot reads the counter to label the button. The button is found by filtering the Button
 * instances from viewsUnder under the activity's content root.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.Button
import androidx.compose.runtime.mutableStateOf
import go.lab.inbox.viewsUnder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeHostTest {
    private fun buttons(view: View) = viewsUnder(view).filterIsInstance<Button>()

    @Test
    fun clickWritesStateAndTheRestartedContentRecomposes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val count = mutableStateOf(0)
        val onClick = object : ActionCallback {
            override fun invoke(): Any? {
                count.value = count.value + 1
                return UnitValue.INSTANCE
            }
        }
        // The content reads the state, so only its scope recomposes after the click. ComposableCall renders the
        // labelled button through LabelComponents.render.
        val content = ValueSlot(1, true, object : Function2<Any?, Any?, Any?> {
            override fun invoke(c: Any?, changed: Any?): Any? =
                ComposableCall("Clicked ${count.value}", EmptyModifier.INSTANCE, null, "counter", null, onClick, 0, 0).invoke(c, 0)
        })
        ComposeHost.setContent(activity, RecomposeLambda(EmptyModifier.INSTANCE, content, 0))

        val root = activity.findViewById<View>(android.R.id.content)!!
        val button = buttons(root).single()
        assertEquals("Clicked 0", button.text.toString())

        button.performClick()
        // Runs the work the click queued on the main looper, so the relabelled button can be seen
        // before the views are searched again.
        ShadowLooper.idleMainLooper()
        val after = buttons(root).single()
        assertEquals("Clicked 1", after.text.toString())
        // The node is kept and updated in place, not made anew.
        assertEquals(button, after)
    }
}
