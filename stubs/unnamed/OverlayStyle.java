// Stand-in for the image the tinted overlay draws (OverlayStyle, with its static defaultMode read and unused).
package unnamed;

public class OverlayStyle {
    public static final int defaultMode = 0;
}
