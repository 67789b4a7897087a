// Stand-in for compose-foundation's WindowInsetsHolder.Companion.getOrCreateFor(View), as
// ValueHelpers.holderFor, and kotlin.ranges' coerceIn (clamp).
package unnamed;

import android.view.View;

public final class ValueHelpers {
    public static InsetsHolder holderFor(View view) {
        synchronized (InsetsHolder.VIEW_MAP) {
            InsetsHolder holder = (InsetsHolder) InsetsHolder.VIEW_MAP.get(view);
            if (holder == null) {
                // The new holder never receives the view, unlike compose-foundation, which builds
                // it from the view.
                holder = new InsetsHolder();
                InsetsHolder.VIEW_MAP.put(view, holder);
            }
            return holder;
        }
    }

    public static int clamp(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
