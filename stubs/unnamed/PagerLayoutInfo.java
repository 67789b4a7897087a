// Stand-in for compose-foundation's PagerLayoutInfo (what PagerScrollState.layoutInfo() gives): orientation, page size.
package unnamed;

public final class PagerLayoutInfo {
    public final ScrollAxis orientation;
    public final int pageSize;

    public PagerLayoutInfo(ScrollAxis orientation, int pageSize) {
        this.orientation = orientation;
        this.pageSize = pageSize;
    }
}
