// Stand-in for kotlinx.serialization's KSerializer under the name the decompiled serializers use.
package unnamed;

public interface ValueSerializer extends Serializer {
}
