/*
 * Plain JUnit checks, with no Robolectric, of ListItemUtils and NavigationController. The item
 * helper builds an InboxMessage from given actions and a timestamp string. Each test feeds items
 * or routes in and compares whole output lists. Times are read against a fixed now and UTC, so
 * results do not depend on the machine's clock or zone.
 */
package unnamed

import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the inbox list rests on: which button leads, ages, day headers, and the app's back stack. */
class InboxRulesTest {
    /**
     * Every item shares id "i" and title "T"; only the actions and the createdAt string vary, and
     * the default time is three hours before the fixed now of the age test.
     */
    private fun item(vararg actions: ItemAction, at: String = "2026-03-10T09:00:00Z") =
        InboxMessage("i", PostInfo(title = "T", actions = actions.toList()), createdAt = at)

    @Test
    fun buttonsLeadWithTheRecommendedElseTheFirstPrimary() {
        val later = ItemAction("later", "Later", ActionType.Later, style = ActionStyle.Primary)
        val stop = ItemAction("stop", "Stop", style = ActionStyle.Danger)
        val go = ItemAction("go", "Go", style = ActionStyle.Primary)
        val odd = ItemAction("x", "?", ActionType.Unknown)
        // Answers sort before Later, so Go is the first primary; Danger stays disabled unless it leads.
        val buttons = ListItemUtils.buildActionButtons(item(later, stop, go, odd))
        // The Unknown action gets no button, so four actions make three buttons.
        assertEquals(listOf("stop", "go", "later"), buttons.map { it.action.id })
        // Later is shown Plain although its style is Primary, and only the Danger button is
        // disabled.
        assertEquals(listOf(ButtonTone.Danger, ButtonTone.Primary, ButtonTone.Plain), buttons.map { it.style })
        assertEquals(listOf(false, true, true), buttons.map { it.enabled })

        // A recommended action leads, and is badged only among two actions at most.
        val pick = stop.copy(recommended = true)
        val two = ListItemUtils.buildActionButtons(item(pick, go))
        assertEquals(ButtonTone.Primary to "recommended", two[0].style to two[0].badge)
        assertTrue(two[0].enabled)
        // With three actions the recommended one still leads but carries no badge.
        assertNull(ListItemUtils.buildActionButtons(item(pick, go, later))[0].badge)
    }

    @Test
    fun agesAndDayHeaders() {
        val now = Instant.parse("2026-03-10T12:00:00Z").toEpochMilli()
        val at = { iso: String -> ListItemUtils.formatRelativeTime(iso, now) }
        // An age of 59 seconds and a time one hour ahead of now both read as now.
        assertEquals("now", at("2026-03-10T11:59:01Z"))
        assertEquals("now", at("2026-03-10T13:00:00Z"))
        // Ages are truncated, not rounded: 59 minutes reads 59 min, and 1 h 59 min on the next
        // line reads 1 h.
        assertEquals("59 min", at("2026-03-10T11:01:00Z"))
        assertEquals("1 h", at("2026-03-10T10:01:00Z"))
        // Twenty-five hours reads 1 d.
        assertEquals("1 d", at("2026-03-09T11:00:00Z"))
        assertNull(at("yesterday"))

        val items = listOf(item(), item(at = "2026-03-10T08:00:00Z"), item(at = "bad"), item(at = "2026-03-09T08:00:00Z"), item(at = "2026-03-01T08:00:00Z"))
        val rows = ListItemUtils.groupByDay(items, now, ZoneOffset.UTC)
        // Five items give eight rows. A header starts each new day. The unparsable item follows
        // the row before it with no header of its own. A day older than yesterday gets a
        // weekday-and-date label.
        assertEquals(listOf("Today", "", "", "", "Yesterday", "", "Sun 1 Mar", ""), rows.map { (it as? DayHeader)?.label ?: "" })
    }

    @Test
    fun backReturnsToTheRouteBelowAndTheRootClearsTheStack() {
        val navigation = NavigationController(null)
        assertFalse(navigation.backCallback.isEnabled)
        navigation.open(SyncCursor("settings"))
        navigation.open(SyncCursor("session", "s-1"))
        assertTrue(navigation.backCallback.isEnabled)
        // The test expects this to pop one route, from the session back to settings.
        DeferredActions(navigation, 1).invoke()
        assertEquals(SyncCursor("settings"), navigation.route.value)
        NavigationController.dispatch(navigation, RootRoute)
        assertEquals(SyncCursor(), navigation.route.value)
        assertFalse(navigation.backCallback.isEnabled)
        assertFalse(navigation.handleBack())
        // Opening a route already on the stack returns to it.
        navigation.open(SyncCursor("session", "s-1"))
        // SyncCursor() equals the route that dispatching RootRoute produced, so opening it leaves
        // nothing to go back to and the callback stays off.
        navigation.open(SyncCursor())
        assertFalse(navigation.backCallback.isEnabled)
    }
}
