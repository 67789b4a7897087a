// Stand-in for compose's throwIllegalStateExceptionForNullCheck under the renamed holder InlineChecks: it throws.
package unnamed;

public final class InlineChecks {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
