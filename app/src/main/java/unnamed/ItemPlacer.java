/*
 * Holds the measured children of one item and computes an (x, y) offset pair for each child,
 * packed into placeableOffsets. The constructor records the largest cross-axis size and sizes the
 * array. position lays the children end to end from a main-axis start and fills every pair.
 * offsetBy then shifts only the main-axis coordinate of each pair, so it needs position to have
 * run first.
 */
package unnamed;

import java.util.List;

public final class ItemPlacer {
    public final int[] placeableOffsets;
    public final int index;
    public final VerticalAligner verticalAlignment;
    public final ReadingDirection layoutDirection;
    public final List placeables;
    public final boolean isVertical = false;
    /**
     * Integer.MIN_VALUE means position has not run yet; position replaces it with the layout width
     * or height.
     */
    public int mainAxisLayoutSize = Integer.MIN_VALUE;
    public int offset;
    public final long constraints;
    public final int crossAxisSize;
    public final Object key;

    public ItemPlacer(int index, int ignoredIndex, List placeables, long constraints, Object key, VerticalAligner verticalAlignment, ReadingDirection layoutDirection) {
        this.index = index;
        this.placeables = placeables;
        this.constraints = constraints;
        this.key = key;
        this.verticalAlignment = verticalAlignment;
        this.layoutDirection = layoutDirection;
        int maxCrossSize = 0;
        for (int itemIndex = 0; itemIndex < placeables.size(); itemIndex++) {
            PlacedItem item = (PlacedItem) placeables.get(itemIndex);
            // With isVertical false, the cross size is the tallest child's height: heights 10, 30
            // and 20 give 30, and an empty list gives 0.
            maxCrossSize = Math.max(maxCrossSize, !this.isVertical ? item.height : item.width);
        }
        this.crossAxisSize = maxCrossSize;
        // Two ints per child: slot 2i holds x and slot 2i+1 holds y.
        this.placeableOffsets = new int[this.placeables.size() << 1];
        this.mainAxisLayoutSize = Integer.MIN_VALUE;
    }

    /**
     * With isVertical false, only the even (x) slots move: delta 5 turns [0, 3, 10, 3] into [5, 3,
     * 15, 3], and offset grows by 5 as well.
     */
    public final void offsetBy(int delta) {
        this.offset += delta;
        int slot = 0;
        while (true) {
            int[] offsets = this.placeableOffsets;
            if (slot >= offsets.length) {
                return;
            }
            // only the main-axis coordinate of each (x, y) pair moves
            if (this.isVertical ? slot % 2 == 1 : slot % 2 == 0) {
                offsets[slot] = offsets[slot] + delta;
            }
            slot++;
        }
    }

    public final void position(int mainAxisOffset, int layoutWidth, int layoutHeight) {
        this.offset = mainAxisOffset;
        this.mainAxisLayoutSize = this.isVertical ? layoutHeight : layoutWidth;
        for (int itemIndex = 0; itemIndex < this.placeables.size(); itemIndex++) {
            PlacedItem item = (PlacedItem) this.placeables.get(itemIndex);
            int slot = itemIndex << 1;
            if (this.isVertical) {
                // Centres the child across the width: layout width 100 and child width 40 give x =
                // 30.
                this.placeableOffsets[slot] = Math.round(((layoutWidth - item.width) / 2.0f) * (1.0f + (this.layoutDirection != ReadingDirection.Ltr ? 0.0f * (-1) : 0.0f)));
                this.placeableOffsets[slot + 1] = mainAxisOffset;
                mainAxisOffset += item.height;
            } else {
                // Children run left to right: from offset 0, widths 20 and 30 put the children at
                // x 0 and 20.
                this.placeableOffsets[slot] = mainAxisOffset;
                // A null alignment throws here, before the y slot is written.
                if (this.verticalAlignment == null) {
                    InlineChecks.throwIllegalState("null verticalAlignment");
                    NothingHelper.unreachable();
                    return;
                }
                this.placeableOffsets[slot + 1] = this.verticalAlignment.align(item.height, layoutHeight);
                mainAxisOffset += item.width;
            }
        }
    }
}
