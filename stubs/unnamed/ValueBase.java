// Stand-in for the unidentified merged base (a kind byte and an entries() map) that ByteKeyedSingleton and
// SingleItemHolder extend.
package unnamed;

public abstract class ValueBase {
    public final byte kind;

    public ValueBase(byte kind) {
        this.kind = kind;
    }

    /** The kinds that hold no entries answer an empty map. */
    public IntMap entries() {
        return new IntMap();
    }
}
