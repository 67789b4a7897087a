/*
 * Supplies the shared RichTextSerializer instance as a kotlinx serialization KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return RichTextSerializer.INSTANCE;
    }
}
