// Stand-in for androidx.core's NotificationCompat.Action.Builder, its fields under plain names.
package unnamed;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/** Called as (icon, intent, title); the real builder takes (icon, title, intent). */
public final class ActionBuilder {
    public final int icon;
    public final PendingIntent intent;
    public final CharSequence title;
    public boolean showsUserInterface = true;
    public ArrayList<ReplyInput> remoteInputs;
    public boolean allowGeneratedReplies = true;
    public boolean contextual;

    public ActionBuilder(int icon, PendingIntent intent, CharSequence title) {
        this.icon = icon;
        this.intent = intent;
        this.title = title;
    }

    /**
     * Only these fields reach the real builder, so semantic action, extras and
     * authentication-required keep its defaults; the real builder lets callers set them.
     */
    public NotificationAction build() {
        NotificationCompat.Action.Builder builder = new NotificationCompat.Action.Builder(icon, title, intent)
                .setShowsUserInterface(showsUserInterface)
                .setAllowGeneratedReplies(allowGeneratedReplies)
                .setContextual(contextual);
        if (remoteInputs != null) {
            for (ReplyInput input : remoteInputs) {
                builder.addRemoteInput(input.build());
            }
        }
        return new NotificationAction(builder.build());
    }
}
