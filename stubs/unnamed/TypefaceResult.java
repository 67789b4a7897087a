// Stand-in for compose ui-text's TypefaceResult under the same name: the resolved typeface in value.
package unnamed;

public class TypefaceResult {
    public final Object value;

    public TypefaceResult(Object value) {
        this.value = value;
    }
}
