package unnamed

import kotlinx.serialization.json.Json
import java.time.Instant
import java.time.format.DateTimeParseException

/** The app's one Json configuration, and the ISO time parser the relay's timestamps need. */
object JsonHolder {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /** The same Json, as the page bridge decodes with it. */
    @JvmField
    val JSON = JsonFormat(json)

    /** Null for a missing or unreadable time. */
    @JvmStatic
    fun parseInstant(text: String?): Instant? =
        if (text == null) null else try {
            Instant.parse(text)
        } catch (e: DateTimeParseException) {
            null
        }

    /** parseInstant under the name ListItemUtils calls. */
    @JvmStatic
    fun parseTimestamp(text: String?): Instant? = parseInstant(text)
}

typealias Formats = JsonHolder
