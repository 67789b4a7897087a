// Stand-in for androidx.core's NotificationCompat.BigTextStyle, its text under a plain field.
package unnamed;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public final class TextStyle extends NotificationCompat.BigTextStyle {
    public CharSequence bigText;

    /** The code builds only kind 0. */
    public TextStyle(byte kind) {
    }

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        if (bigText != null) bigText(bigText);
        super.apply(builder);
    }
}
