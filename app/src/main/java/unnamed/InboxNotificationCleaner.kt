/*
 * After a one-second wait, runs at most 20 rounds, 300 ms apart, that compare the posted
 * notifications with the notifier's cached items under the notifier's lock. A round either
 * re-posts one child whose group differs from its cached copy, or cancels unknown summaries and
 * rebuilds the waiting summary. The loop ends early once no unknown summary shares a group with a
 * posted child.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import kotlinx.coroutines.delay

internal class InboxNotificationCleaner(
  private val notificationManager: NotificationManager,
  private val notifier: InboxNotifier,
) {
  suspend fun run() {
    delay(1000L)
    val snapshot = notifier
    val maxRetries = 20
    var retries = 0
    while (retries < maxRetries) {
      // The list is read once per round, so notifications posted or cancelled later in the round
      // are seen only in the next round.
      val tracked = notificationManager.activeNotifications.asIterable()
      var needsMetadata = false
      synchronized(snapshot) {
        // Re-post the first child whose group no longer matches the cached notification
        val pending =
          tracked.firstNotNullOfOrNull { sbn ->
            val cached = snapshot.activeItems[sbn.tag]?.notification
            if (sbn.id == 1 && cached != null && sbn.notification.group != cached.group) {
              Pair(sbn.tag, cached)
            } else {
              null
            }
          }
        if (pending != null) {
          val builder =
            Notification.Builder.recoverBuilder(snapshot.app, pending.second.clone())
              .setOnlyAlertOnce(true)
          val until = pending.second.extras.getLong("inbox.until")
          if (until > 0L) {
            // The timeout is the time left before the stored deadline and is at least 1. For
            // example, until 5000 with clock 4200 gives 800, and a deadline already past gives 1.
            builder.setTimeoutAfter((until - snapshot.clock().toLong()).coerceAtLeast(1L))
          }
          notificationManager.notify(pending.first, 1, builder.build())
          needsMetadata = true
        }
      }
      if (needsMetadata) {
        // Only one child is re-posted per round, so the next round re-reads the list to find any
        // others.
        delay(300L)
      } else {
        var settled = false
        synchronized(snapshot) {
          val childNotifications = tracked.filter { it.id == 1 }
          val groups = childNotifications.map { it.notification.group }.toSet()
          val rogueSummaries =
            tracked.filter {
              it.id == 2 &&
                it.tag != "quiet" &&
                !snapshot.activeTags.contains(it.tag)
            }
          // Unknown summaries that still share a group with a posted child are kept, and they
          // leave the round unsettled.
          rogueSummaries.filterNot { groups.contains(it.notification.group) }.forEach { sbn ->
            notificationManager.cancel(sbn.tag, 2)
          }
          // The summary is rebuilt only when "waiting" is the sole active tag.
          if (snapshot.activeTags == setOf("waiting") && snapshot.activeItems.isNotEmpty()) {
            val items =
              snapshot.activeItems.values
                .sortedWith(EntryComparator(15))
                .map { it.notification }
            val summary = snapshot.buildSummary(items)
            notificationManager.notify("waiting", 2, summary)
          }
          settled = rogueSummaries.none { groups.contains(it.notification.group) }
        }
        if (settled) {
          break
        }
        delay(300L)
      }
      retries++
    }
  }
}
