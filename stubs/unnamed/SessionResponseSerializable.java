// Stand-in for kotlinx.serialization.Serializable under the name SessionResponse carries; the
// serializer itself is SessionResponseSerializer.
package unnamed;

public @interface SessionResponseSerializable {
}
