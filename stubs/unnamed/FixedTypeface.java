// Stand-in for compose ui-text's TypefaceResult.Immutable under the renamed name FixedTypeface.
package unnamed;

public final class FixedTypeface extends FontResult {
    public FixedTypeface(Object value) {
        super(value);
    }
}
