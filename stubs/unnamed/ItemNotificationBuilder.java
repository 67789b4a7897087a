// Stand-in for androidx.core's NotificationCompat.Builder as the app's notification code writes it.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

/** The builder's package-private fields as public fields, applied through the real setters at build(). */
public class ItemNotificationBuilder extends NotificationCompat.Builder {
    /** Carries icon, when and flags; when 0 leaves the builder's own creation time. */
    public final Notification notification = new Notification();
    public int color;
    public CharSequence subText;
    public String groupKey;
    public int visibility;
    public int priority;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public String category;
    /** Written beside flag 8; the flag is what build() applies. */
    public boolean onlyAlertOnce;
    public PendingIntent contentIntent;
    public boolean showWhen = true;
    public IconCompat largeIcon;
    public ArrayList<NotificationAction> actions = new ArrayList<>();
    public Bundle extras;

    public ItemNotificationBuilder(Context context, String channelId) {
        super(context, channelId);
        notification.when = 0L;
    }

    public static CharSequence limit(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public void setFlag(int mask, boolean value) {
        notification.flags = value ? notification.flags | mask : notification.flags & ~mask;
    }

    // The real setters a caller uses on this builder write the same fields, so the last write wins.
    @Override
    public NotificationCompat.Builder setSmallIcon(int icon) {
        notification.icon = icon;
        return this;
    }

    @Override
    public NotificationCompat.Builder setContentTitle(CharSequence title) {
        contentTitle = title;
        return this;
    }

    @Override
    public NotificationCompat.Builder setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    @Override
    public NotificationCompat.Builder setOnlyAlertOnce(boolean value) {
        setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce = value);
        return this;
    }

    @Override
    public NotificationCompat.Builder setShowWhen(boolean value) {
        showWhen = value;
        return this;
    }

    /** Applies every field that differs from its initial value, then builds. */
    @Override
    public Notification build() {
        if (notification.icon != 0) super.setSmallIcon(notification.icon);
        if (notification.when != 0L) setWhen(notification.when);
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) setAutoCancel(true);
        if ((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0) super.setOnlyAlertOnce(true);
        if (!showWhen) super.setShowWhen(false);
        if (color != 0) setColor(color);
        if (subText != null) setSubText(subText);
        if (groupKey != null) setGroup(groupKey);
        if (visibility != 0) setVisibility(visibility);
        if (priority != 0) setPriority(priority);
        if (contentTitle != null) super.setContentTitle(contentTitle);
        if (contentText != null) super.setContentText(contentText);
        if (category != null) setCategory(category);
        if (contentIntent != null) setContentIntent(contentIntent);
        if (largeIcon != null) setLargeIcon(largeIcon.toIcon(mContext));
        for (NotificationAction action : actions) {
            addAction(action.action);
        }
        actions.clear();
        if (extras != null) addExtras(extras);
        return super.build();
    }
}
