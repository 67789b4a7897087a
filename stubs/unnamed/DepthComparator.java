// Stand-in for Compose ui's DepthSortedSet comparator: shallower nodes first.
package unnamed;

import java.util.Comparator;

public final class DepthComparator implements Comparator<Object> {
    public static final DepthComparator INSTANCE = new DepthComparator();

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((UiNode) first).depth, ((UiNode) second).depth);
    }
}
