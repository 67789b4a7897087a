// Stand-in for kotlinx.serialization's CompositeDecoder, named StructureDecoder: the calls the serializers make,
// handed on to the real decoder.
package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;

public final class StructureDecoder {
    private final CompositeDecoder decoder;

    public StructureDecoder(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    public int decodeElementIndex(TypeDescriptor descriptor) {
        return decoder.decodeElementIndex(descriptor);
    }

    public Object decodeNullableElement(TypeDescriptor descriptor, int index, ValueSerializer serializer, Object previous) {
        return decoder.decodeNullableSerializableElement(descriptor, index, serializer, previous);
    }

    public boolean decodeBooleanElement(TypeDescriptor descriptor, int index) {
        return decoder.decodeBooleanElement(descriptor, index);
    }

    public void endStructure(TypeDescriptor descriptor) {
        decoder.endStructure(descriptor);
    }
}
