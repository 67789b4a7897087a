// Stand-in for compose-ui-text's TextAlign (boxed) under its shrunk name r73 (6 = End).
package unnamed;

public final class r73 {
    public final int a;

    public r73(int value) {
        this.a = value;
    }
}
