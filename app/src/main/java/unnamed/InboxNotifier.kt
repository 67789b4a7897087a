/*
 * Turns inbox messages into per-item notifications and keeps them ordered by sequence numbers, so
 * that stale messages and late image loads cannot overwrite newer state. handleMessage parses a
 * message into an ActionRequest and drops it if it is stale. handleAction then records the seq and
 * does one of three things: posts through postItemNotification, holds the item back while an
 * answered (undo) notification is live, or cancels it. Finished and Proto items are notified
 * directly next to a rebuilt "quiet" summary; all other items go through refresh, which caches
 * them and groups them per item or under one "waiting" summary. The pending maps, lastSeq and the
 * shared sequence counter link these paths together.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import go.lab.inbox.App
import go.lab.inbox.notify.ActionReceiver
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class InboxNotifier(
    @JvmField val app: App,
    @JvmField val appComponents: Transport,
    val coroutineContexts: PairingRepository,
    val repository: Api,
    @JvmField val scope: CoroutineScopeHolder,
    val settings: SuspendFunction2,
    val timeSource: Provider2,
    val seenStore: SeenStore,
    val itemStore: AppPreferences
) {
    /**
     * Every deadline, timeout and expiry check in this class uses this wall clock in epoch
     * milliseconds.
     */
    val clock: () -> Long = { System.currentTimeMillis() }
    val sdkVersion = Build.VERSION.SDK_INT
    val zoneIdProvider: () -> ZoneId = { ZoneId.systemDefault() }
    val notificationBuilder = TaggedHolder(app, clock, 1.toByte())
    /**
     * Maps a tag to the time until which its undo notification stays up. showUndo sets it, and
     * posting or cancelling clears it; getAnsweredUntil also drops it once that time has passed.
     */
    val pendingTimes = ConcurrentHashMap<String, Long>()
    /**
     * Holds at most one job per tag: either the deferred resumeItem call or the delayed answer
     * from answerItem.
     */
    val pendingJobs = ConcurrentHashMap<String, Job>()
    /**
     * Holds the newest item received while its answered notification is still showing; resumeItem
     * prefers this entry over the item its job captured.
     */
    val pendingItems = ConcurrentHashMap<String, InboxItem>()
    /**
     * Holds the latest local version per tag, taken from sequence on every post, cancel and undo.
     * postItemNotification compares against it after the image load.
     */
    val lastSeq = ConcurrentHashMap<String, Long>()
    /**
     * One counter is shared by all tags, so every version it hands out is unique.
     */
    val sequence = AtomicLong()

    @JvmField
    var summaryPending = false
    /**
     * Cleanup job launched by refresh; each refresh cancels the previous one before launching its
     * own.
     */
    var updateJob: Job? = null
    /**
     * Tags that owned a group summary after the last refresh: either just "waiting" or the item
     * tags themselves.
     */
    var activeTags: Set<String> = emptySet()
    /**
     * Insertion-ordered cache of item notifications outside the quiet group; it is only touched
     * inside refresh under synchronized(this).
     */
    val activeItems = LinkedHashMap<String, CachedNotification>()
    /**
     * Stays false until the first refresh has seeded activeItems from the status bar.
     */
    var initialized = false

    fun getNotificationManager(): NotificationManager? {
        return app.getSystemService(NotificationManager::class.java)
    }

    /**
     * Matches only id 1, the item notification; id 2 is used for summaries. Any exception from
     * activeNotifications yields null, so callers treat the notification as absent.
     */
    fun findNotification(key: String): StatusBarNotification? {
        return try {
            val manager = getNotificationManager()
            val activeNotifications = manager?.activeNotifications
            activeNotifications?.find { status -> status.tag == key && status.id == 1 }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Seeding previous with an empty map makes the first real state trigger a summary update;
     * after that, only states that differ from the last one do. The call does not return until the
     * collection ends.
     */
    suspend fun scheduleRefresh() {
        var previous: Any = emptyMap<String, Any>()
        appComponents.state.collect { prefs ->
            if (prefs != previous) {
                previous = prefs
                updateQuietSummary()
            }
        }
    }

    /**
     * Returns false for an unknown type, a missing id or a session that is not ready, and true
     * when the request is handled or dropped as stale. For example, {"type":"cancel","id":"a"}
     * becomes a Cancel request for "a" with seq 0.
     */
    suspend fun handleMessage(message: HashMap<String, String>): Boolean {
        val rawType = message["type"] ?: return false
        val kind = when (rawType) {
            "show" -> ActionKind.Show
            "update" -> ActionKind.Update
            "cancel" -> ActionKind.Cancel
            else -> return false
        }
        // A payload that fails to decode becomes a null item instead of failing the whole message.
        val item = message["item"]?.let { payload ->
            try {
                Formats.json.decodeFromString(InboxItem.serializer(), payload)
            } catch (_: Throwable) {
                null
            }
        }
        val tag = message["id"]
        // The message id takes precedence; the decoded item's id is only used when the message has
        // no id.
        val key = tag ?: item?.id
        val request = ActionRequest(
            kind = kind,
            id = key ?: return false,
            seq = message["seq"]?.toLongOrNull() ?: 0L,
            item = item,
            quiet = message["quiet"] == "1"
        )
        // Suspends until the session becomes non-null, then accepts only a ReadyState.
        val state = coroutineContexts.session.first { session -> session != null }
        if (state !is ReadyState) {
            return false
        }
        // A message older than the last one seen for this item is ignored
        val stale = synchronized(seenStore) {
            // A seq of 0 (missing or unparseable) is never stale. With 7 stored, seq 5 is dropped,
            // while seq 7 passes through to handleAction's duplicate check.
            request.seq > 0 && request.seq < (seenStore.load()[request.id] ?: 0L)
        }
        if (stale) {
            return true
        }
        handleAction(request)
        return true
    }

    /**
     * The seq is recorded under the same lock handleMessage uses for its stale check, and only
     * then is the request dispatched.
     */
    suspend fun handleAction(request: ActionRequest) {
        synchronized(seenStore) {
            if (request.seq > 0L) {
                val seen = seenStore.load()
                seen[request.id] = request.seq
                val editor = seenStore.prefs?.edit()?.putLong(request.id, request.seq)
                // Keep the store bounded by dropping the 200 oldest sequence numbers
                if (seen.size > 400) {
                    // Sorting ascending by value removes the smallest sequence numbers; for
                    // example, 401 entries shrink to 201.
                    for (entry in seen.entries.sortedWith(compareBy<Map.Entry<String, Long>> { it.value }).take(200)) {
                        val key = entry.key
                        seen.remove(key)
                        editor?.remove(key)
                    }
                }
                // One apply writes the new seq and all removals together.
                editor?.apply()
            }
        }
        when (request.kind) {
            ActionKind.Show, ActionKind.Update -> {
                if (request.seq > 0L) {
                    // A redelivered message is skipped when the posted notification's inbox.seq
                    // extra already equals this seq.
                    val extras = findNotification(request.id)?.notification?.extras
                    if (extras != null && extras.getLong("inbox.seq") == request.seq) {
                        return
                    }
                }
                // The repository is asked for the item only when the message carried none; a
                // result that is not Success ends handling.
                val item = request.item
                    ?: ((repository.getItem(request.id) as? Success<*>)?.value as InboxItem?)
                    ?: return
                val answeredUntil = getAnsweredUntil(item.id)
                // cancelItem is called with false here, so a live answered notification survives
                // this cancel.
                if (item.status == null || isExpired(item)) {
                    cancelItem(item.id, false)
                    return
                }
                if (answeredUntil != null) {
                    // Hold the item until the answered notification runs out
                    pendingItems[item.id] = item
                    // Later updates only replace the pendingItems entry, and the single running
                    // job posts whichever item is newest when it fires.
                    val running = pendingJobs[item.id]
                    if (running != null && running.isActive) {
                        return
                    }
                    pendingJobs[item.id] = scope.launch {
                        // If the deadline has already passed, the delay is not positive and
                        // resumeItem runs right away.
                        delay(answeredUntil - clock())
                        resumeItem(item.id, item)
                    }
                    return
                }
                var quiet = false
                // Updates and quiet-flagged shows keep quiet = false; only a plain Show asks the
                // quiet-hours check.
                if (request.kind == ActionKind.Show && !request.quiet) {
                    quiet = !shouldShow(item)
                }
                postItemNotification(item, quiet, request.seq)
                // A new item is read aloud where read aloud and HeadphoneQuietCheck allow it.
                if (request.kind == ActionKind.Show && !request.quiet) scope.launch { readAloud(app.container, item) }
            }
            ActionKind.Cancel -> {
                // Dropping the deferred item makes a pending resumeItem fall back to the item its
                // job captured.
                pendingItems.remove(request.id)
                cancelItem(request.id, false)
            }
        }
    }

    suspend fun postItemNotification(
        item: InboxItem,
        quiet: Boolean,
        answeredUntil: Long = 0L,
        toast: String? = null
    ) {
        val tag = item.id
        val route = item.status ?: run {
            cancelItem(tag, true)
            return
        }
        val lookahead = appComponents.state.value.clockOffset
        // The version is bumped before building so that the image repost below can detect any
        // newer post or cancel. Clearing pendingTimes leaves getAnsweredUntil to rely on
        // notification extras.
        val version = sequence.incrementAndGet()
        lastSeq[tag] = version
        pendingTimes.remove(tag)
        val notification = notificationBuilder.buildNotification(item, !quiet, null, lookahead, answeredUntil, toast)
            ?: return
        // The quiet summary is rebuilt with this item's text up front, before the item itself is
        // notified.
        when (route.state) {
            ItemState.Finished, ItemState.Proto -> {
                updateQuietSummary(item)
                val manager = getNotificationManager()
                manager?.notify(tag, 1, notification)
            }
            else -> refresh(tag, notification)
        }
        val imageUrl = route.imageUrl ?: return
        // The image load gets 8000 ms; on timeout the result is null and no repost happens.
        val bitmap: Bitmap? = withTimeoutOrNull(8000L) { notificationBuilder.loadBitmap(imageUrl) }
        // Repost with the image only if no newer version was posted meanwhile
        if (bitmap != null && lastSeq[tag] == version) {
            // The rebuild passes false where the first build passed !quiet.
            val withImage = notificationBuilder.buildNotification(item, false, bitmap, lookahead, answeredUntil, toast)
                ?: return
            when (route.state) {
                ItemState.Finished, ItemState.Proto -> getNotificationManager()?.notify(tag, 1, withImage)
                else -> refresh(tag, withImage)
            }
        }
    }

    /**
     * excludeItem's text becomes the first line and its tag is filtered out so the item is not
     * listed twice. The remaining quiet titles follow, newest first.
     */
    fun updateQuietSummary(excludeItem: InboxItem? = null, excludeTag: String? = null) {
        val manager = getNotificationManager() ?: return
        val notifications = try {
            manager.activeNotifications.toList()
        } catch (_: Throwable) {
            emptyList()
        }
        val titles = notifications
            .filter { status ->
                status.id == 1 && status.notification.group == "quiet" &&
                    status.tag != excludeTag && status.tag != excludeItem?.id
            }
            .sortedWith(compareByDescending<StatusBarNotification> { it.postTime })
            .mapNotNull { status -> status.notification.extras.getCharSequence("android.title")?.toString() }
        val lines = listOfNotNull(excludeItem?.status?.text) + titles
        val compact = sdkVersion >= 36
        // On SDK 36 and above a single line is enough for a summary, while older releases need
        // two; otherwise the summary is cancelled.
        if (lines.size < (if (compact) 1 else 2)) {
            manager.cancel("quiet", 2)
            return
        }
        val context = notificationBuilder.app
        // Rough number of characters that fit next to the icon on newer releases
        val maxChars: Int? = if (compact) {
            val configuration = context.resources.configuration
            val fontScale = configuration.fontScale.coerceAtLeast(0.5f)
            ((configuration.screenWidthDp - fontScale.coerceAtLeast(1.0f) * 235.0f) / (fontScale * 6.0f)).toInt()
        } else {
            null
        }
        val text = if (maxChars != null && maxChars < 21) {
            "${lines.size} " + (if (lines.size == 1) "update" else "updates")
        } else {
            joinTitles(lines, maxChars)
        }
        val style = NotificationCompat.InboxStyle().setSummaryText(text)
        // The inbox style shows at most five lines, while the summary text covers all of them.
        for (line in lines.take(5)) {
            style.addLine(line)
        }
        val builder = NotificationCompat.Builder(context, "finished")
        builder.setSmallIcon(2131034141)
        builder.setColor(ColorConversions.toArgb(ItemColors.current.accent))
        builder.setContentTitle(text)
        builder.setStyle(style)
        builder.setGroup("quiet")
        builder.setGroupSummary(true)
        builder.setGroupAlertBehavior(2)
        builder.setSilent(true)
        builder.setAutoCancel(true)
        builder.setContentIntent(notificationBuilder.createContentIntent(null, InboxScreen(), "summary"))
        val summary = builder.build()
        // The summary uses id 2 under the tag "quiet", so the id 1 filter above never counts it as
        // a line.
        manager.notify("quiet", 2, summary)
    }

    suspend fun shouldShow(item: InboxItem): Boolean {
        val quietHours = itemStore.quietHours.first()
        val time = Instant.ofEpochMilli(clock()).atZone(zoneIdProvider()).toLocalTime()
        val matched = quietHours.exemptSources.contains(item.source?.id)
        // The item is shown when its source is exempt or when the current local time is outside
        // the quiet schedule.
        return matched || !QuietHours.includes(quietHours.schedule, time)
    }

    /**
     * Returns early while an answered notification is live, unless clearAnswered is set. Bumping
     * lastSeq makes any image repost still in flight skip itself.
     */
    fun cancelItem(tag: String, clearAnswered: Boolean) {
        if (!clearAnswered && getAnsweredUntil(tag) != null) {
            return
        }
        val nextVersion = sequence.incrementAndGet()
        lastSeq[tag] = nextVersion
        pendingTimes.remove(tag)
        val live = findNotification(tag)
        getNotificationManager()?.cancel(tag, 1)
        getNotificationManager()?.cancel(tag, 2)
        // When the notification is already gone, both the quiet summary and refresh run, because
        // its group cannot be known.
        if (live == null || live.notification.group == "quiet") {
            updateQuietSummary(null, tag)
        }
        val group = live?.notification?.group
        if (group == "quiet") {
            return
        }
        refresh(removeTag = tag)
    }

    /**
     * pendingTimes is set first, so getAnsweredUntil reports the undo at once, without reading the
     * status bar.
     */
    fun showUndo(item: InboxItem, message: String, until: Long, statusNote: String?) {
        val tag = item.id
        val version = sequence.incrementAndGet()
        lastSeq[tag] = version
        pendingTimes[tag] = until
        val context = notificationBuilder.app
        // The per-tag data URI keeps this PendingIntent distinct for each item, even though every
        // one uses request code 0.
        val intent = Intent(context, ActionReceiver::class.java).setAction("go.lab.inbox.notify.UNDO").setData(Uri.parse("inbox://notify/" + Uri.encode(tag) + "/undo")).putExtra("item", Formats.json.encodeToString(InboxItem.serializer(), item)).putExtra("undo", statusNote)
        val pending = PendingIntent.getBroadcast(context, 0, intent, 201326592)
        val builder = notificationBuilder.createBuilder(item)
        builder.setSmallIcon(2131034141)
        builder.setContentTitle(message)
        builder.setContentText(item.status?.text)
        builder.setSilent(true)
        builder.setOnlyAlertOnce(true)
        builder.setShowWhen(false)
        val total = until - notificationBuilder.clock()
        // The timeout is clamped to at least 1 ms when the deadline has already passed.
        builder.setTimeoutAfter(if (total < 1) 1 else total)
        val action = NotificationCompat.Action.Builder(2131034146, "Undo", pending).build()
        builder.addAction(action)
        val extras = Bundle()
        // These extras let getAnsweredUntil and refresh recover the deadline after pendingTimes is
        // cleared.
        extras.putBoolean("inbox.answered", true)
        extras.putLong("inbox.until", until)
        builder.addExtras(extras)
        val notification = builder.build()
        if (item.status?.state == ItemState.Finished || item.status?.state == ItemState.Proto) {
            getNotificationManager()?.notify(tag, 1, notification)
        } else {
            refresh(tag, notification)
        }
    }

    /**
     * Checks the in-memory deadline first, then the posted notification's extras. For example,
     * until = now + 3000 is returned; an until at or before now is removed and the extras are
     * checked instead, and those also return null once their until has passed.
     */
    fun getAnsweredUntil(tag: String): Long? {
        val now = clock()
        val inMemory = pendingTimes[tag]
        if (inMemory != null) {
            if (inMemory > now) {
                return inMemory
            }
            pendingTimes.remove(tag)
        }
        val existing = findNotification(tag)
        val value = existing?.notification?.extras
        if (value == null || !value.getBoolean("inbox.answered")) {
            return null
        }
        val until = value.getLong("inbox.until")
        return if (until > now) until else null
    }

    fun refresh(tag: String? = null, notification: Notification? = null, removeTag: String? = null) {
        synchronized(this) {
            val manager = getNotificationManager() ?: return
            val active = manager.activeNotifications.toList()
            // Only item notifications (id 1) outside the quiet group take part in grouping.
            val snapshot = active.filter { item -> item.id == 1 && item.notification.group != "quiet" }
            val merged = snapshot.associateBy { entry -> entry.tag }
            // The first call adopts already-posted notifications as legacy entries; later calls
            // drop any cached entry that is no longer posted.
            if (!initialized) {
                merged.forEach { (key, value) ->
                    activeItems[key] = CachedNotification(value.notification, clock(), isLegacy = true)
                }
                initialized = true
            } else {
                // Forget items whose notification is gone
                activeItems.entries.removeAll { entry -> entry.key !in merged }
            }
            if (removeTag != null) {
                activeItems.remove(removeTag)
            }
            if (tag != null && notification != null) {
                activeItems[tag] = CachedNotification(notification, clock(), isLegacy = false)
            }
            val cachedMap = LinkedHashMap<String, Notification>()
            activeItems.forEach { (key, value) ->
                cachedMap[key] = value.notification
            }
            // From six items on they are all grouped under one "waiting" summary
            val useSummary = cachedMap.size >= 6
            val previousTags = activeTags
            activeTags = (if (useSummary) setOf("waiting") else cachedMap.keys).toSet()
            if (useSummary) {
                // The waiting summary is only posted on the switch into summary mode, for example
                // when a sixth item arrives; it is not rebuilt while the mode stays on.
                if (!previousTags.contains("waiting")) {
                    manager.notify("waiting", 2, buildSummary(cachedMap.values.toList()))
                }
            } else {
                for ((key, value) in cachedMap) {
                    val summary = active.firstOrNull { status -> status.id == 2 && status.tag == key }?.notification
                    val summaryExtras = summary?.extras
                    val changed = !(summaryExtras != null &&
                        summaryExtras.getCharSequence("android.title") == value.extras.getCharSequence("android.title") &&
                        summaryExtras.getLong("inbox.until") == value.extras.getLong("inbox.until"))
                    // && binds tighter than ||: a summary is posted for a new tag that has none
                    // yet, or for the posted tag when its title or until differs from its summary.
                    if (key !in previousTags && summary == null || key == tag && changed) {
                        val until = value.extras.getLong("inbox.until")
                        // The summary is a copy without actions; it times out 500 ms after the
                        // item's until, or gets 0 when until has passed or is unset.
                        val base = value.clone()
                        base.actions = null
                        manager.notify(
                            key, 2,
                            Notification.Builder.recoverBuilder(app, base).setGroup("item:$key")
                                .setGroupSummary(true).setGroupAlertBehavior(2).setOnlyAlertOnce(true).setActions()
                                .setTimeoutAfter(if (until > clock()) until - clock() + 500L else 0L).build()
                        )
                    }
                }
            }
            for ((key, value) in cachedMap) {
                val group = if (useSummary) "waiting" else "item:$key"
                // Items already in the right group are left alone unless they are the one being
                // posted now.
                if (key != tag && value.group == group) {
                    continue
                }
                val builder = Notification.Builder.recoverBuilder(app, value.clone()).setGroup(group)
                if (key != tag) {
                    // Only the tag being posted may alert again; regrouped items stay silent.
                    builder.setOnlyAlertOnce(true)
                }
                val until = value.extras.getLong("inbox.until")
                if (until > 0L) {
                    val remaining = until - clock()
                    builder.setTimeoutAfter(if (remaining < 1L) 1L else remaining)
                }
                val rebuilt = builder.build()
                // The rebuilt notification replaces the cache entry but keeps its original
                // postedAt and isLegacy.
                val cached = activeItems[key]
                if (cached != null) {
                    activeItems[key] = CachedNotification(rebuilt, cached.postedAt, cached.isLegacy)
                }
                manager.notify(key, 1, rebuilt)
            }
            updateJob?.cancel()
            updateJob = scope.launch {
                // Drop group summaries that no longer belong to a shown item
                manager.activeNotifications
                    .filter { status -> status.id == 2 && status.tag != "quiet" && status.tag !in activeTags }
                    .forEach { status -> manager.cancel(status.tag, 2) }
            }
        }
    }

    /**
     * values must not be empty, since first() would throw; refresh only calls this with six or
     * more items.
     */
    fun buildSummary(values: List<Notification>): Notification {
        val titles = values.mapNotNull { item -> item.extras.getCharSequence("android.title")?.toString() }
        val summary = joinTitles(titles, null)
        val style = Notification.InboxStyle().setSummaryText(summary)
        titles.take(5).forEach { line -> style.addLine(line) }
        val untils = values.map { item -> item.extras.getLong("inbox.until") }
        val base = values.first().clone()
        base.actions = null
        val builder = Notification.Builder.recoverBuilder(app, base).setGroup("waiting").setGroupSummary(true).setGroupAlertBehavior(2).setOnlyAlertOnce(true).setActions().setContentTitle(summary).setSubText(null).setStyle(style)
        // Time out at once if any item has run out, else shortly after the last one
        val timeout = if (untils.any { until -> until <= clock() }) {
            0L
        } else {
            untils.maxOf { until -> until } - clock() + 500L
        }
        return builder.setTimeoutAfter(timeout).build()
    }

    /**
     * When an answer is already pending, the callback runs at once and an empty job is returned.
     */
    fun answerItem(item: InboxItem, action: String?, message: String?, callback: () -> Unit): Job {
        val tag = item.id
        if (getAnsweredUntil(tag) != null) {
            callback()
            return scope.launch { }
        }
        val selected = (TaggedHolder.filterActions(item) as List<ItemAction>).firstOrNull { candidate -> candidate.id == action }
        val trimmed = message?.trim() ?: ""
        if (selected != null) {
            val type = selected.type
            // Replies need text; opening the item is not an answer
            if (type != ActionType.Open && (type != ActionType.Reply && type != ActionType.Voice || trimmed.length != 0)) {
                val until = clock() + 5000L
                // Ordinals 1 and 2 show the typed text, 3 shows the bare label, and the rest
                // prefix the label with "Answered: ".
                val label = when (type.ordinal) {
                    1, 2 -> "Answered: " + trimmed
                    3 -> selected.label
                    else -> "Answered: " + selected.label
                }
                // Cancels a deferred resume so it cannot repost over the undo notification.
                pendingJobs.remove(tag)?.cancel()
                pendingItems.remove(tag)
                showUndo(item, label, until, null)
                val job = scope.launch {
                    try {
                        // The answer is sent only after the five-second undo window, and the
                        // finally block runs the callback even when the job is cancelled.
                        delay(until - clock())
                        repository.answer(item.id, selected.id, trimmed)
                    } finally {
                        callback()
                    }
                }
                pendingJobs[tag] = job
                return job
            }
        }
        // Without a usable action, the item is reposted quietly.
        callback()
        return scope.launch { postItemNotification(item, true) }
    }

    /**
     * Cancels any pending answer or resume, then reposts quietly with token as the toast text.
     */
    fun submitAnswer(item: InboxItem, token: String?): Job {
        val tag = item.id
        pendingJobs.remove(tag)?.cancel()
        pendingItems.remove(tag)
        return scope.launch { postItemNotification(item, true, 0L, token) }
    }

    suspend fun resumeItem(tag: String, storedItem: InboxItem?) {
        pendingTimes.remove(tag)
        // Prefers an item that arrived while waiting over the one captured when the job started.
        val resumed = pendingItems.remove(tag) ?: storedItem
        if (resumed == null || !resumed.active || resumed.status == null || isExpired(resumed)) {
            cancelItem(tag, true)
        } else {
            postItemNotification(resumed, false)
        }
    }

    /**
     * True only when scheduledAt parses and lies after clock plus clockOffset; an unparseable
     * value gives false. For example, scheduledAt = now + 10000 with an offset of 5000 gives true.
     */
    fun isExpired(item: InboxItem): Boolean {
        val scheduledAt = Formats.parseInstant(item.scheduledAt)
        return scheduledAt != null && scheduledAt.toEpochMilli() > clock() + appComponents.state.value.clockOffset
    }
}
