// Stand-in for kotlinx.serialization.json.JsonElementSerializer under its renamed name.
package unnamed;

import kotlinx.serialization.json.JsonElement;

public final class JsonValueSerializer {
    public static final ValueSerializer INSTANCE = new SerializerAdapter(JsonElement.Companion.serializer());
}
