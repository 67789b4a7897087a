// Stand-in for kotlin.time's InstantFormatException (not public).
package unnamed;

public final class InstantParseException extends IllegalArgumentException {
    public InstantParseException(String message) {
        super(message);
    }
}
