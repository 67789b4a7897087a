/*
 * Pairs, waits for the first sync and builds MainActivity. It then writes the decor view as a PNG,
 * and as an indented view-tree text, under target/screenshots, and checks the tree for the Inbox
 * heading and the item title. NATIVE graphics mode lets draw produce real pixels, and the
 * qualifiers fix the screen at 411 by 891 dp.
 */
package go.lab.inbox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import relay.RelayServer
import java.io.File

/** Starts the app paired to the relay stand-in and writes the first screen and its view tree under target/screenshots. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartScreenTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun stop() = relay.stop()

    /**
     * Writes two spaces per depth, then the class's simple name, then a TextView's text in quotes.
     * A TextView showing Inbox at depth 2 becomes four spaces followed by TextView "Inbox".
     */
    private fun tree(view: View, depth: Int, out: StringBuilder) {
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view is TextView) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) (0 until view.childCount).forEach { tree(view.getChildAt(it), depth + 1, out) }
    }

    @Test
    fun firstScreenShowsTheInbox() {
        runBlocking { app.getContainer().pairing.pair(relay.address, "Phone", relay.issueCode()) }
        app.onCreate()
        // Waits up to ten seconds for the sync state to report isSynced, so the inbox has its
        // items before the activity is built; otherwise withTimeout throws.
        runBlocking { withTimeout(10_000) { app.getContainer().syncRepository.state.first { it.isSynced } } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        val root = activity.window.decorView
        // createBitmap rejects a width or height of zero, so an unmeasured view still yields a 1
        // by 1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots").apply { mkdirs() }
        File(out, "start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val views = StringBuilder().also { tree(root, 0, it) }.toString()
        File(out, "start-views.txt").writeText(views)

        // The whole tree text is the failure message, so a miss shows what was on screen.
        assertTrue(views, views.contains("\"Inbox\"") && views.contains("\"Deploy the new site?\""))
    }
}
