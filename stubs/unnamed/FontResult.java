// Stand-in for compose ui-text's TypefaceResult (named FontResult here: TypefaceResult is androidx.core's
// font request result in this code): the resolved typeface in value.
package unnamed;

public class FontResult {
    public final Object value;

    public FontResult(Object value) {
        this.value = value;
    }
}
