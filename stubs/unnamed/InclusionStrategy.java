// Stand-in for compose ui-text's TextInclusionStrategy.
package unnamed;

import android.graphics.RectF;

public interface InclusionStrategy {
    boolean isIncluded(RectF segmentBounds, RectF area);
}
