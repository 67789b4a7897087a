/*
 * Returns the shared DataSerializer instance as this type's serialization strategy.
 */
package unnamed;

public final class SerializerHolder {
    public final SerialStrategy serializer() {
        return DataSerializer.INSTANCE;
    }
}
