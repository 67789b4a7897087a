// Stand-in for androidx.core's NotificationCompat.Action: the built action, handed to the builder at build().
package unnamed;

import androidx.core.app.NotificationCompat;

public final class NotificationAction {
    public final NotificationCompat.Action action;

    public NotificationAction(NotificationCompat.Action action) {
        this.action = action;
    }
}
