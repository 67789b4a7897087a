// Stand-in for kotlinx.serialization.json.JsonElementSerializer.
package unnamed;

import kotlinx.serialization.json.JsonElement;

public final class JsonValueSerializer {
    public static final ValueSerializer INSTANCE = new SerializerAdapter(JsonElement.Companion.serializer());
}
