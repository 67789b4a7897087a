/*
 * Handles broadcasts from notification actions. Each intent must reach an App context and carry an
 * item extra that decodes to an InboxMessage; otherwise it is dropped. UNDO submits the undo extra
 * through InboxNotifier.submitAnswer. PRESS forwards the pressed button id and any typed reply
 * through answerItem. Both keep the broadcast alive with goAsync and hand the PendingResult, along
 * with the job or deferred to wait on, to a coroutine in the container's scope.
 */
package go.lab.inbox.notify;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import go.lab.inbox.App;

import kotlinx.coroutines.Job;
import kotlinx.serialization.DeserializationStrategy;

import unnamed.AppComponent;
import unnamed.CoroutineScopeHolder;
import unnamed.Coroutines;
import unnamed.DeferredCallback;
import unnamed.Deferreds;
import unnamed.Failure;
import unnamed.InboxMessage;
import unnamed.InboxNotifier;
import unnamed.JsonHolder;
import unnamed.MutationFunction;
import unnamed.ResultWaiter;

public final class ActionReceiver extends BroadcastReceiver {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        Context applicationContext = context.getApplicationContext();
        App app;
        if (applicationContext instanceof App) {
            app = (App) applicationContext;
        } else {
            app = null;
        }

        // Broadcasts that reach a process whose application object is not App are ignored.
        if (app == null) {
            return;
        }

        AppComponent cont = app.getContainer();
        CoroutineScopeHolder scope = cont.scope;
        String itemJson = intent.getStringExtra("item");
        if (itemJson == null) {
            return;
        }

        Object decoded;
        try {
            decoded = (InboxMessage) JsonHolder.json.decodeFromString((DeserializationStrategy) InboxMessage.Companion.serializer(), itemJson);
        } catch (Throwable e) {
            // JSON errors become Failure, so the item reads as null and the broadcast is dropped
            // quietly.
            decoded = new Failure(e);
        }

        InboxMessage it = (InboxMessage) (decoded instanceof Failure ? null : decoded);
        if (it == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case "go.lab.inbox.notify.UNDO": {
                // goAsync lets onReceive return while the undo job runs; the launched coroutine
                // receives the PendingResult together with that job.
                BroadcastReceiver.PendingResult result = this.goAsync();
                Job undo = cont.getInboxNotifier().submitAnswer(it, intent.getStringExtra("undo"));
                Coroutines.launch(scope, null, null, new MutationFunction(result, undo, null, (byte) 3), 3);
                return;
            }
            case "go.lab.inbox.notify.PRESS": {
                // A typed reply arrives through RemoteInput under the key text. With no reply,
                // answer stays null and only the button id is sent.
                Bundle inputResults = RemoteInput.getResultsFromIntent(intent);
                String answer = null;
                if (inputResults != null) {
                    CharSequence text = inputResults.getCharSequence("text");
                    if (text != null) {
                        answer = text.toString();
                    }
                }

                // DeferredCallback completes this deferred when answerItem reports back, and the
                // coroutine launched below receives it alongside the PendingResult.
                ResultWaiter deferred = Deferreds.create();
                BroadcastReceiver.PendingResult result = this.goAsync();
                InboxNotifier notifier = cont.getInboxNotifier();
                String button = intent.getStringExtra("button");
                String id = button;
                // A missing button extra is sent as an empty id.
                if (button == null) {
                    id = "";
                }

                notifier.answerItem(it, id, answer, new DeferredCallback(deferred, (byte) 0));
                Coroutines.launch(scope, null, null, new MutationFunction(result, deferred, null, (byte) 2), 3);
                break;
            }
            // Any other action is ignored, without calling goAsync.
            default:
                break;
        }

    }
}
