// Stand-in for kotlinx.serialization's CacheEntry: a cached serializer, null allowed.
package unnamed;

public final class SerializerBox {
    public final Serializer serializer;

    public SerializerBox(Serializer serializer) {
        this.serializer = serializer;
    }
}
