// Stand-in for compose ui-graphics' DrawContext: the size (packed), the canvas, and the transform object (its Holder
// hands back this context).
package unnamed;

public class DrawState {
    private long size;
    private final DrawCanvas canvas;
    public final Object transformHolder = new Holder(this);

    public DrawState(DrawCanvas canvas, long size) {
        this.canvas = canvas;
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public DrawCanvas canvas() {
        return canvas;
    }
}
