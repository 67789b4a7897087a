// Stand-in for kotlinx.serialization's KSerializer under the name the serializers use.
package unnamed;

public interface ValueSerializer extends Serializer {
}
