// Stand-in for compose-ui-text's TextAlign (boxed): 6 = End.
package unnamed;

public final class TextAlign {
    public final int value;

    public TextAlign(int value) {
        this.value = value;
    }
}
