// Stand-in for androidx.arch.core's SafeIterableMap.SupportRemove: told when an entry leaves the map.
package unnamed;

public abstract class NodeRemovalListener {
    public abstract void onNodeRemoved(LinkedEntry entry);
}
