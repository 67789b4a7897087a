// Stand-in for compose-foundation's PagerState, with the members the snap bound calculation and the page steps
// read.
package unnamed;

public class PagerScrollState {
    public final DensityInfo density;
    public final int pageSpacing;
    private final PagerLayoutInfo layoutInfo;
    /** The drag since the last settled page, in pixels (dragGestureDelta). */
    public float dragDelta;
    /** The settled page, and how many pages there are. */
    public int currentPage;
    public int pageCount;

    public PagerScrollState(DensityInfo density, PagerLayoutInfo layoutInfo, int pageSpacing) {
        this.density = density;
        this.layoutInfo = layoutInfo;
        this.pageSpacing = pageSpacing;
    }

    public PagerLayoutInfo layoutInfo() {
        return layoutInfo;
    }

    public float pageSizeWithSpacing() {
        return layoutInfo.pageSize + pageSpacing;
    }
}
