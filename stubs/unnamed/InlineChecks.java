// Stand-in for compose's InlineClassHelper throws, held by InlineChecks: throwIllegalStateExceptionForNullCheck
// (throwIllegalState) and throwIllegalArgumentException (throwIllegalArgument, a failed requirePrecondition).
package unnamed;

public final class InlineChecks {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
