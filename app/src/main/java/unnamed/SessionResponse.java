/*
 * A serializable wrapper around one session, with its serializer reached through the companion.
 * The deserializing constructor takes a bitmask of the fields that were read, where bit 1 marks
 * the session.
 */
package unnamed;

@SessionResponseSerializable
public final class SessionResponse {

    public static final SessionResponseCompanion Companion = new SessionResponseCompanion();

    public final SessionData session;

    public static kotlinx.serialization.KSerializer<SessionResponse> serializer() {
        return Companion.serializer();
    }

    public SessionResponse(int seenFields, SessionData session) {
        // The session field is required in the serialized form.
        if (1 != (seenFields & 1)) {
            SerializationChecks.throwMissingFields(seenFields, 1, SessionResponseSerializer.instance.getDescriptor());
            // Reached only if the helper returns; it then throws NullPointerException, so the
            // object is never built without its session.
            throw null;
        }
        this.session = session;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SessionResponse)) return false;
        SessionResponse that = (SessionResponse) o;
        if (!Checks.areEqual(session, that.session)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return session.hashCode();
    }

    @Override
    public String toString() {
        return "SessionResponse(session=" + session + ")";
    }
}
