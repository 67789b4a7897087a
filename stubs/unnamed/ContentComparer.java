// Stand-in for Compose's SubcomposeSlotReusePolicy.areCompatible.
package unnamed;

/** TaggedHolder's interface list names no javax.inject.Provider, yet its get() overrides one: it comes in here. */
public interface ContentComparer extends LazyProvider {
    boolean sameContent(Object oldItem, Object newItem);
}
