package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

// The generated serializers that SerializerCompanion, ModelSerializerHolder and SerializerHolder hand out. Their
// @Serializable owners are not part of the app, so each reads and writes its value as plain JSON.

object RichTextSerializer : KSerializer<JsonElement> by JsonElement.serializer()

object ModelSerializer : KSerializer<JsonElement> by JsonElement.serializer()

object DataSerializer : SerialStrategy<JsonElement>, KSerializer<JsonElement> by JsonElement.serializer()
