// Stand-in for kotlinx.serialization's Encoder under its renamed name.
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
