/*
 * Connects Firebase Cloud Messaging to the app. onMessageReceived turns a push into a string map
 * and runs it through MessageHandlerCoroutine synchronously. It then logs whether the push was
 * taken and whether the platform lowered its priority. onNewToken passes each refreshed token to
 * the push state as a PushTask. Both callbacks do nothing unless the application context is App.
 */
package go.lab.inbox.notify;

import android.content.Context;
import android.os.BaseBundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import go.lab.inbox.App;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppComponent;
import unnamed.Blocking;
import unnamed.Checks;
import unnamed.Coroutines;
import unnamed.DataMap;
import unnamed.EmptyContext;
import unnamed.MessageHandlerCoroutine;
import unnamed.PushState;
import unnamed.PushTask;

/** Receives Firebase pushes and token refreshes and hands them to the app. */
public final class FcmSource extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        BaseBundle data = message.toIntent().getExtras();
        Context applicationContext = this.getApplicationContext();
        App app = applicationContext instanceof App ? (App) applicationContext : null;
        if (app == null) {
            return;
        }

        AppComponent cont = app.getContainer();
        // getData normally supplies the payload; the map is rebuilt from the intent extras below
        // only when it is null.
        Map dataMap = message.getData();
        int originalPriority = 0;
        if (dataMap == null) {
            // Keeps the string entries that are not the transport's own keys.
            DataMap mb = new DataMap(0);
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        mb.put(key, text);
                    }
                }
            }
            dataMap = mb;
        }

        // The handler receives a HashMap copy, which is read again later for type, id and seq in
        // the log line.
        HashMap job = new HashMap<>(dataMap);
        MessageHandlerCoroutine check = new MessageHandlerCoroutine(cont, job, (byte) 1);
        // runBlocking holds this callback until the handler returns its Boolean; a null result is
        // logged as not taken.
        Boolean it = (Boolean) Blocking.runBlocking(EmptyContext.INSTANCE, check);

        // Priority codes: 1 high, 2 normal, 0 unknown.
        String delivered = data.getString("google.delivered_priority");
        int deliveredPriority;
        resolve: {
            // Without google.delivered_priority, a priority_reduced value of "1" means the push
            // arrived at normal priority; otherwise google.priority is read in its place.
            if (delivered == null) {
                if ("1".equals(data.getString("google.priority_reduced"))) {
                    deliveredPriority = 2;
                    break resolve;
                }
                delivered = data.getString("google.priority");
            }

            if ("high".equals(delivered)) {
                deliveredPriority = 1;
            } else if (!"normal".equals(delivered)) {
                deliveredPriority = 0;
            } else {
                deliveredPriority = 2;
            }
        }

        // The requested priority comes from google.original_priority, falling back to
        // google.priority; any value other than high or normal leaves it 0.
        String originVersion = data.getString("google.original_priority");
        if (originVersion == null) {
            originVersion = data.getString("google.priority");
        }
        if ("high".equals(originVersion)) {
            originalPriority = 1;
        } else if ("normal".equals(originVersion)) {
            originalPriority = 2;
        }

        // For example, no delivered priority, priority_reduced "1" and original "high" give 2
        // versus 1, so the log gets the lowered suffix. Two missing values give 0 and 0, and no
        // suffix.
        String lowered = deliveredPriority != originalPriority ? ", priority lowered by the system" : "";
        Object type = job.get("type");
        Object id = job.get("id");
        Object seq = job.get("seq");
        String taken = Checks.areEqual(it, Boolean.TRUE) ? "taken" : "not taken";
        Log.i("InboxPush", "fcm " + type + " " + id + " seq " + seq + ": " + taken + lowered);
    }

    @Override
    public final void onNewToken(String token) {
        token.getClass();
        Context applicationContext = this.getApplicationContext();
        App app = applicationContext instanceof App ? (App) applicationContext : null;
        if (app == null) {
            return;
        }

        PushState state = app.getContainer().pushState.getValue();
        // A missing PushState drops the token; otherwise the token goes to a PushTask on the push
        // state's scope without waiting.
        if (state != null) {
            Coroutines.launch(state.scope, null, null, new PushTask(state, token, null, (byte) 17), 3);
        }

    }
}
