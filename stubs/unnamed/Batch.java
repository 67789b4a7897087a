// Stand-in for Compose's HitTestResult: the nodes a hit test found.
package unnamed;

import java.util.ArrayList;

public final class Batch {
    public final ArrayList<Object> pending = new ArrayList<>();

    public void clear() {
        pending.clear();
    }
}
