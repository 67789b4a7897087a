/*
 * Hand-written kotlinx.serialization serializers for ClockAnchor and SessionResponse. Each
 * deserializer reads elements by index until DECODE_DONE and sets one bit per element seen. It
 * then passes that mask to the class's constructor along with the values; absent fields keep their
 * zero or null start values. The companion classes hand out the serializer objects.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** ClockAnchor's serializer: wall, elapsed and boot count, all three required. */
@OptIn(ExperimentalSerializationApi::class)
object ClockAnchorSerializer : KSerializer<ClockAnchor> {
    /**
     * The element order fixes the indexes the encoder and decoder use: 0 wall, 1 elapsed, 2 boot
     * count.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("go.lab.inbox.data.ClockAnchor") {
        element<Long>("wallMillis")
        element<Long>("elapsedMillis")
        // Declared nullable, so a null boot count is written and read as an explicit null.
        element<Int?>("bootCount")
    }

    override fun serialize(encoder: Encoder, value: ClockAnchor) = encoder.encodeStructure(descriptor) {
        encodeLongElement(descriptor, 0, value.wallMillis)
        encodeLongElement(descriptor, 1, value.elapsedMillis)
        encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.bootCount)
    }

    override fun deserialize(decoder: Decoder): ClockAnchor = decoder.decodeStructure(descriptor) {
        // Bits: 1 wall, 2 elapsed, 4 boot count. A full record gives 7, while input with only
        // wallMillis gives 1.
        var seen = 0
        var wall = 0L
        var elapsed = 0L
        var boot: Int? = null
        while (true) {
            // Any index outside the three elements throws rather than being skipped.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { wall = decodeLongElement(descriptor, 0); seen = seen or 1 }
                1 -> { elapsed = decodeLongElement(descriptor, 1); seen = seen or 2 }
                2 -> { boot = decodeNullableSerializableElement(descriptor, 2, Int.serializer()); seen = seen or 4 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unknown index $index")
            }
        }
        ClockAnchor(seen, wall, elapsed, boot)
    }
}

class ClockAnchorCompanion {
    /**
     * Returns the single serializer object, not a new instance.
     */
    fun serializer(): KSerializer<ClockAnchor> = ClockAnchorSerializer
}

/** SessionResponse's serializer: {session}, required. */
object SessionResponseSerializer : KSerializer<SessionResponse> {
    @JvmField
    val instance: SessionResponseSerializer = this

    /**
     * The session element's descriptor comes from SessionData's own serializer.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("go.lab.inbox.data.SessionResponse") {
        element("session", SessionData.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: SessionResponse) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, SessionData.serializer(), value.session)
    }

    override fun deserialize(decoder: Decoder): SessionResponse = decoder.decodeStructure(descriptor) {
        // seen becomes 1 once a session element is read; otherwise it stays 0 and session stays
        // null.
        var seen = 0
        var session: SessionData? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { session = decodeSerializableElement(descriptor, 0, SessionData.serializer()); seen = seen or 1 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unknown index $index")
            }
        }
        SessionResponse(seen, session)
    }
}

class SessionResponseCompanion {
    fun serializer(): KSerializer<SessionResponse> = SessionResponseSerializer
}
