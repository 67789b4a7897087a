/*
 * Maps each ItemState, through two parallel switches, to a notification channel's id and its shown
 * name; both switches keep the same cases, so an id and its name stay paired.
 */
package unnamed;

/** Notification channel id and name for each item state. */
public final class ItemStateUtils {
    public static String channelId(ItemState state) {
        switch (state) {
            case NeedsYou:
                return "needs_you";
            case Failed:
                return "failed";
            case Finished:
                return "finished";
            // Proto lands here, as would any state added later.
            default:
                return "proto";
        }
    }

    public static String channelName(ItemState state) {
        switch (state) {
            case NeedsYou:
                return "Needs you";
            case Failed:
                return "Failed runs";
            case Finished:
                return "Finished";
            default:
                return "Prototypes";
        }
    }
}
