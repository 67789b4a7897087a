// Stand-in for kotlinx.serialization's Encoder, named ValueEncoder: wraps the real encoder.
package unnamed;

import kotlinx.serialization.encoding.Encoder;

public final class ValueEncoder {
    private final Encoder encoder;

    public ValueEncoder(Encoder encoder) {
        this.encoder = encoder;
    }

    public StructureEncoder beginStructure(TypeDescriptor descriptor) {
        return new StructureEncoder(encoder.beginStructure(descriptor));
    }
}
