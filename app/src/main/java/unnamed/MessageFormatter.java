/*
 * Each static method forwards its argument unchanged to the inherited ListItemUtils helper, and
 * TIME_FORMATTER is that same dayFormatter object, so all behaviour lives in ListItemUtils.
 */
package unnamed;

import java.time.format.DateTimeFormatter;
import java.util.List;

/** ListItemUtils under the names InboxComposables calls. */
public abstract class MessageFormatter extends ListItemUtils {
    public static final DateTimeFormatter TIME_FORMATTER = dayFormatter;

    public static List actionsOf(InboxMessage message) {
        return buildActionButtons(message);
    }

    public static StepTone toneOf(StepKind tag) {
        return toTagStyle(tag);
    }

    public static String titleOf(InboxMessage message) {
        return buildSubtitle(message);
    }

    public static Icon iconOf(IconKind icon) {
        // The cast throws ClassCastException if iconFor returns anything but an Icon.
        return (Icon) iconFor(icon);
    }

    public static String formatTime(String iso, long now) {
        return formatRelativeTime(iso, now);
    }
}
