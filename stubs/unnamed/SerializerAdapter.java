// Stand-in: hands a real kotlinx KSerializer on under the ValueSerializer name.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Forwards the descriptor, serialize and deserialize to the wrapped KSerializer, cast unchecked
 * once so it accepts any Object value.
 */
public class SerializerAdapter implements ValueSerializer {
    private final KSerializer<Object> delegate;

    @SuppressWarnings("unchecked")
    public SerializerAdapter(KSerializer<?> delegate) {
        this.delegate = (KSerializer<Object>) delegate;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        delegate.serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return delegate.deserialize(decoder);
    }
}
