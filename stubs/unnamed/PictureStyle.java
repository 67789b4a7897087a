// Stand-in for androidx.core's NotificationCompat.BigPictureStyle, its fields under plain names.
package unnamed;

import android.graphics.Bitmap;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

/** The fields go through the real setters when the notification is built. */
public final class PictureStyle extends NotificationCompat.BigPictureStyle {
    public IconCompat picture;
    public IconCompat bigLargeIcon;
    public boolean bigLargeIconSet;
    public CharSequence summaryText;
    public boolean summaryTextSet;

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        if (picture != null) bigPicture(picture.toIcon(mBuilder.mContext));
        if (bigLargeIconSet) {
            if (bigLargeIcon == null) bigLargeIcon((Bitmap) null);
            else bigLargeIcon(bigLargeIcon.toIcon(mBuilder.mContext));
        }
        if (summaryTextSet) setSummaryText(summaryText);
        super.apply(builder);
    }
}
