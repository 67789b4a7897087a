package unnamed

import android.app.Application
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What a page's bridge message becomes (DispatchTask kind 2): at most one event, only from the relay's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeRulesTest {
    private val posted = ArrayList<Any?>()
    private val box = ValueBox(StateHolder(mutableStateOf({ event: Any? -> posted += event })), 16)
    private val config = WebViewConfig("http://127.0.0.1:8787")
    private val webView = WebView(RuntimeEnvironment.getApplication())

    private fun post(message: String, page: String = "http://127.0.0.1:8787/v1/prototypes/p-1/page"): Any? {
        posted.clear()
        webView.loadUrl(page)
        DispatchTask(config, webView, message, box).run()
        return posted.singleOrNull()
    }

    private fun tap(viewport: String, px: String = "0.5") =
        post("""{"type":"tap","selector":"#hero","x":12,"y":30,"px":$px,"py":0.25,"viewport":$viewport}""")

    @Test
    fun messagesBecomeEventsWithinTheRules() {
        assertEquals(SentEvent("s-1"), post("""{"type":"sent","session":"s-1"}"""))
        assertEquals(AnsweredEvent("q-a", null), post("""{"type":"answered","step":"q-a"}"""))
        assertEquals(TapEvent("#hero", 12.0, 30.0, 0.5, 0.25, 1024), tap("1024.9"))
    }

    @Test
    fun messagesOutsideTheRulesPostNothing() {
        // Another site's page, a bad session id, a step that is no id, an unknown type, text that is no JSON object.
        assertEquals(null, post("""{"type":"sent"}""", page = "https://elsewhere.example/"))
        assertEquals(null, post("""{"type":"sent"}""", page = "http://127.0.0.1:8787.elsewhere.example/"))
        assertEquals(null, post("""{"type":"sent","session":"s 1"}"""))
        assertEquals(null, post("""{"type":"answered","step":"../q"}"""))
        assertEquals(null, post("""{"type":"closed"}"""))
        assertEquals(null, post("""["sent"]"""))
        assertEquals(null, post("sent"))
        assertEquals(null, post("""{"type":"sent","pad":"${"x".repeat(2000)}"}"""))
        // A quoted or out-of-range viewport, a point outside the element.
        assertEquals(null, tap("\"1024\""))
        assertEquals(null, tap("0.5"))
        assertEquals(null, tap("20001"))
        assertEquals(null, tap("1024", px = "1.5"))
    }
}
