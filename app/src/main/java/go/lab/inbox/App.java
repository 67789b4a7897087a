/*
 * Starts the application's background work once per process. It builds the AppComponent container,
 * launches an initial SyncRepository coroutine, registers a receiver for clock and time-zone
 * changes, and prepares the InboxNotifier. The notifier's summaryPending flag guards a one-time
 * setup: it creates one notification channel per ItemState, then launches a push-handling PushTask
 * and two NotifierLoop coroutines on the notifier's scope. Last, if the push state already holds
 * FcmTokens, a PushTask is launched with them. getContainer works only after onCreate has assigned
 * container.
 */
package go.lab.inbox;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.net.Uri;

import go.lab.inbox.notify.FcmTokens;

import java.util.ArrayList;

import unnamed.AppComponent;
import unnamed.Branches;
import unnamed.Checks;
import unnamed.CompatUtils;
import unnamed.CoroutineScopeHolder;
import unnamed.Coroutines;
import unnamed.HandleReference;
import unnamed.InboxNotifier;
import unnamed.ItemState;
import unnamed.ItemStateUtils;
import unnamed.ListUtils;
import unnamed.MutationFunction;
import unnamed.NotifierLoop;
import unnamed.PushState;
import unnamed.PushStream;
import unnamed.PushTask;
import unnamed.ReadOnlyList;
import unnamed.SyncRepository;
import unnamed.TimeChangeReceiver;

public final class App extends Application {
    public AppComponent container;

    /**
     * Reports the missing container through Checks.lateinitMissing and then throws, so any call
     * made before onCreate fails instead of returning null.
     */
    public final AppComponent getContainer() {
        AppComponent current = this.container;
        if (current == null) {
            Checks.lateinitMissing("container");
            throw null;
        }
        return current;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The container must exist before any step below, because each later step reads its
        // components from it.
        this.container = new AppComponent(this);
        SyncRepository syncRepository = this.getContainer().getSyncRepository();
        // Starts a SyncRepository coroutine on the repository's own scope and dispatcher; onCreate
        // does not wait for it to finish.
        Coroutines.launch(syncRepository.scope, syncRepository.dispatcher, null,
                new MutationFunction(syncRepository, null, (byte) 23), 2);
        TimeChangeReceiver timeReceiver = new TimeChangeReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        // Registers the receiver for manual clock changes and time-zone changes for the life of
        // the process.
        CompatUtils.register(this, timeReceiver, filter, 4);
        InboxNotifier notifier = this.getContainer().getInboxNotifier();
        boolean started = notifier.summaryPending;
        CoroutineScopeHolder scope = notifier.scope;
        // summaryPending is set before the setup runs, so a second pass with the same notifier
        // skips channel creation and launches no duplicate loops.
        if (!started) {
            notifier.summaryPending = true;
            NotificationManager manager = notifier.app.getSystemService(NotificationManager.class);
            // Without a NotificationManager no channels are created, but the push and notifier
            // coroutines below still start.
            if (manager != null) {
                // One notification channel per item state.
                ReadOnlyList entries = ItemState.entries;
                ArrayList<NotificationChannel> channels =
                        new ArrayList<>(ListUtils.collectionSizeOrDefault(entries, 10));
                for (ItemState type : (Iterable<ItemState>) entries) {
                    String channelId = ItemStateUtils.channelId(type);
                    String channelName = ItemStateUtils.channelName(type);
                    int importance;
                    // The values are NotificationManager importance levels: ordinal 0 gets high
                    // (4), ordinal 1 default (3), and ordinals 2 and 3 low (2).
                    switch (type.ordinal()) {
                        case 0:
                            importance = 4;
                            break;
                        case 1:
                            importance = 3;
                            break;
                        case 2:
                        case 3:
                            importance = 2;
                            break;
                        default:
                            Branches.noMatch();
                            return;
                    }

                    NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                    String description;
                    switch (type.ordinal()) {
                        case 0:
                            description = "Questions and stopped runs that wait for you";
                            break;
                        case 1:
                            description = "Runs that ended failed or blocked";
                            break;
                        case 2:
                            description = "Finished runs and closed tasks";
                            break;
                        case 3:
                            description = "New prototype variants";
                            break;
                        default:
                            Branches.noMatch();
                            return;
                    }

                    channel.setDescription(description);
                    // Only NeedsYou shows full content on the lock screen (visibility 1, public);
                    // every other state uses private (0).
                    channel.setLockscreenVisibility(type == ItemState.NeedsYou ? 1 : 0);
                    boolean showBadge;
                    // Finished and Proto channels show no badge, and further down they also lose
                    // sound and vibration, so those notifications arrive silently.
                    if (type != ItemState.Finished && type != ItemState.Proto) {
                        showBadge = true;
                    } else {
                        showBadge = false;
                    }

                    channel.setShowBadge(showBadge);
                    if (type == ItemState.Finished || type == ItemState.Proto) {
                        channel.setSound((Uri) null, (AudioAttributes) null);
                        channel.enableVibration(false);
                    }

                    channels.add(channel);
                }
                manager.createNotificationChannels(channels);
            }

            SyncRepository appComponents = notifier.appComponents;
            PushStream pushes = new PushStream(appComponents);
            // A reference to InboxNotifier.handle is paired with a PushStream over the notifier's
            // SyncRepository in the PushTask launched next.
            HandleReference handle = new HandleReference(2, notifier, InboxNotifier.class, "handle",
                    "handle(Lgo/lab/inbox/notify/Push;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 4);
            Coroutines.launch(scope, null, null, new PushTask(pushes, handle, null, (byte) 4), 3);
            // Two NotifierLoop coroutines share the notifier's scope and differ only in their byte
            // argument.
            Coroutines.launch(scope, null, null, new NotifierLoop(notifier, null, (byte) 1), 3);
            Coroutines.launch(scope, null, null, new NotifierLoop(notifier, null, (byte) 2), 3);
        }

        PushState pushState = this.getContainer().pushState.getValue();
        FcmTokens tokens = pushState.tokens;
        // With no stored tokens, no PushTask is launched for them and startup ends here.
        if (tokens == null) {
            return;
        }

        Coroutines.launch(pushState.scope, null, null, new PushTask(pushState, tokens, null, (byte) 18), 3);
    }
}
