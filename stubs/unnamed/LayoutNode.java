// Stand-in for Compose's LayoutNode as the pointer processor hit-tests it.
package unnamed;

public interface LayoutNode {
    void attach(long position, Batch result, int pointerType, boolean isTouchEvent);
}
