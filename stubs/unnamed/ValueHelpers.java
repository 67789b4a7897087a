// Stand-in for compose-foundation's WindowInsetsHolder.Companion.getOrCreateFor(View) under the renamed holder
// ValueHelpers.holderFor.
package unnamed;

import android.view.View;

public final class ValueHelpers {
    public static InsetsHolder holderFor(View view) {
        synchronized (InsetsHolder.VIEW_MAP) {
            InsetsHolder holder = (InsetsHolder) InsetsHolder.VIEW_MAP.get(view);
            if (holder == null) {
                holder = new InsetsHolder();
                InsetsHolder.VIEW_MAP.put(view, holder);
            }
            return holder;
        }
    }
}
