// Stand-in for kotlinx.serialization's internal PrimitiveArrayBuilder (build, ensureCapacity, position) under
// the names ByteArrayBuilder overrides.
package unnamed;

public abstract class ArrayAccumulator {
    public abstract Object toByteArray();

    public abstract void ensureCapacity(int capacity);

    public abstract int size();
}
