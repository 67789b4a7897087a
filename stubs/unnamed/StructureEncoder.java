// Stand-in for kotlinx.serialization's CompositeEncoder, named StructureEncoder: the calls the serializers make,
// handed on to the real encoder.
package unnamed;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class StructureEncoder {
    private final CompositeEncoder encoder;

    public StructureEncoder(CompositeEncoder encoder) {
        this.encoder = encoder;
    }

    /** Json answers the same for every element, so the first one is asked. */
    public boolean shouldEncodeDefaults(TypeDescriptor descriptor) {
        return encoder.shouldEncodeElementDefault(descriptor, 0);
    }

    public void encodeNullableElement(TypeDescriptor descriptor, int index, ValueSerializer serializer, Object value) {
        encoder.encodeNullableSerializableElement(descriptor, index, serializer, value);
    }

    public void encodeBooleanElement(TypeDescriptor descriptor, int index, boolean value) {
        encoder.encodeBooleanElement(descriptor, index, value);
    }

    public void endStructure(TypeDescriptor descriptor) {
        encoder.endStructure(descriptor);
    }
}
