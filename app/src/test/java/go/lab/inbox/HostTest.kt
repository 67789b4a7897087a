/*
 * Checks under Robolectric that the package name, the app_name string and the notification icon
 * resolve, and that WindowInsetsHelper.setLightStatusBars sets the light status bar flag on a real
 * activity window.
 */
package go.lab.inbox

import android.app.Activity
import android.view.WindowInsetsController
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.WindowInsetsHelper

@RunWith(RobolectricTestRunner::class)
class HostTest {
    @Test
    fun manifestResourcesAndWindowLoad() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("go.lab.inbox", context.packageName)
        assertEquals("Inbox", context.getString(R.string.app_name))
        // The small notification icon is read by the number the code uses.
        assertNotNull(context.getDrawable(2131034141))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = activity.window.insetsController!!
        WindowInsetsHelper.setLightStatusBars(controller, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        // APPEARANCE_LIGHT_STATUS_BARS is 8; masking with it checks that one bit whatever the
        // other appearance bits are.
        assertEquals(8, controller.systemBarsAppearance and 8)
    }
}
