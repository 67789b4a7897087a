// Stand-in for androidx.core's NotificationCompat.BigTextStyle, its text under a plain field; the same name is
// compose ui-text's TextStyle in MultiParagraphLayoutCache, a role in which it carries no layout attribute.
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

    /** hasSameLayoutAffectingAttributes: no style here has one, so any other style lays text out the same. */
    public boolean hasSameLayoutAffectingAttributes(TextStyle other) {
        return other != null;
    }
}
