package go.lab.inbox

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowLooper

// What the app's tests share: the views of a screen, the texts it shows, and waiting while the main looper runs.

/** Each of [roots] and every view under it. */
fun viewsUnder(vararg roots: View): List<View> =
    roots.flatMap { root -> listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { viewsUnder(root.getChildAt(it)) } else emptyList() }

/** The texts of the text views (buttons too) that show. */
fun shownTexts(views: List<View>) = views.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

/** Runs the main looper until [condition] holds; after 15 s it fails with what [seen] tells. */
fun waitFor(seen: () -> Any? = { "" }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out: " + seen() }
        Thread.sleep(20)
    }
}
