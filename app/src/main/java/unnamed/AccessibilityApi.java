/*
 * Static helpers that forward to Android accessibility and text-layout calls. They cover marking
 * events and nodes as holding sensitive data, reading a node's bounds in its window, the
 * scroll-in-direction action, the tool-request check and a node's container title.
 * getTextRangeForRect also finds which characters a rectangle covers: it builds a word or grapheme
 * segment finder from a TextLayout and passes it, with the caller's inclusion strategy, to
 * Layout.getRangeForRect. The framework methods called here exist only from API level 34, so
 * callers must check the SDK level first.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityApi {

  public static void setEventDataSensitive(AccessibilityEvent accessibilityEvent, boolean z) {
    accessibilityEvent.setAccessibilityDataSensitive(z);
  }

  public static boolean isNodeDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo) {
    return accessibilityNodeInfo.isAccessibilityDataSensitive();
  }

  public static void setNodeDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
    accessibilityNodeInfo.setAccessibilityDataSensitive(z);
  }

  public static void readBoundsInWindow(AccessibilityNodeInfo accessibilityNodeInfo, Rect rect) {
    accessibilityNodeInfo.getBoundsInWindow(rect);
  }

  public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
  }

  public static boolean isRequestFromAccessibilityTool(AccessibilityManager accessibilityManager) {
    return accessibilityManager.isRequestFromAccessibilityTool();
  }

  public static CharSequence getContainerTitle(
      AccessibilityNodeInfo accessibilityNodeInfo) {
    return accessibilityNodeInfo.getContainerTitle();
  }

  // Granularity 1 splits the text by words, anything else by grapheme clusters.
  public static int[] getTextRangeForRect(TextLayout textLayout,
                                          RectF rectF, int i, InclusionStrategy strategy) {
    SegmentFinder segmentFinder;
    // Word mode builds its finder from the layout's text and the TextLayout's own word breaker.
    // Every other granularity value takes the grapheme branch.
    if (i == 1) {
      CharSequence text = textLayout.layout.getText();
      WordBreaker wordBreaker = textLayout.wordBreaker();
      WordSegmentSource source = new WordSegmentSource(text, wordBreaker, (byte) 24);
      segmentFinder = new WordSegmentFinder(source);
    } else {
      CharSequence text = textLayout.layout.getText();
      TextPaint textPaint = textLayout.textPaint;
      // Grapheme boundaries depend on the paint, so the TextLayout's TextPaint has to be the one
      // used to lay out the text.
      segmentFinder = new GraphemeClusterSegmentFinder(text, textPaint);
    }
    // The lambda adapts the app's InclusionStrategy to the platform's inclusion callback.
    // Layout.getRangeForRect returns the start and end character offsets of the included segments,
    // or null when no segment qualifies.
    return textLayout.layout.getRangeForRect(rectF, segmentFinder,
        (segmentBounds, area) -> strategy.isIncluded(segmentBounds, area));
  }
}
