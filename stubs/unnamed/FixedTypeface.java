// Stand-in for compose ui-text's FontResult.Immutable under the renamed name FixedTypeface.
package unnamed;

public final class FixedTypeface extends FontResult {
    public FixedTypeface(Object value) {
        super(value);
    }
}
