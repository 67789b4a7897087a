// Stand-in for compose ui-text's TypefaceResult.Immutable.
package unnamed;

public final class FixedTypeface extends FontResult {
    public FixedTypeface(Object value) {
        super(value);
    }
}
