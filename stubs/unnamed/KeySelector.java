// Stand-in for Compose's LazyLayoutItemContentFactory.getContentType as the reuse policy calls it.
package unnamed;

public interface KeySelector {
    Object select(Object slotId);
}
