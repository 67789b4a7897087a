// Stand-in for compose ui-graphics' SolidColor: one packed colour.
package unnamed;

public final class SolidBrush extends BrushSpec {
    public final long color;

    public SolidBrush(long color) {
        this.color = color;
    }
}
