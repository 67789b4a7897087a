// Stand-ins for kotlinx.serialization.json's Json (JsonFormat), JsonElement (JsonValue), JsonObject
// (JsonObjectValue) and JsonPrimitive (JsonPrimitiveValue) under the names DispatchTask calls; they hand on to
// the real classes.
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class JsonFormat(private val json: Json) {
    /** decodeFromString; a decoded JSON element comes back under the names above. */
    fun decode(deserializer: DeserializationStrategy<*>, text: String): Any? =
        json.decodeFromString(deserializer, text).let { if (it is JsonElement) JsonValue.of(it) else it }
}

open class JsonValue(@JvmField val element: JsonElement) {
    companion object {
        @JvmStatic
        fun of(element: JsonElement): JsonValue = when (element) {
            is JsonObject -> JsonObjectValue(element)
            is JsonPrimitive -> JsonPrimitiveValue(element)
            else -> JsonValue(element)
        }
    }
}

class JsonObjectValue(private val value: JsonObject) : JsonValue(value) {
    fun containsKey(key: String): Boolean = value.containsKey(key)

    fun get(key: String): JsonValue? = value[key]?.let { of(it) }
}

class JsonPrimitiveValue(private val value: JsonPrimitive) : JsonValue(value) {
    fun isString(): Boolean = value.isString

    fun content(): String = value.content
}
