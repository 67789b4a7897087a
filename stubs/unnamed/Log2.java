// Stand-in for shared throw helpers (the names say log; each one throws), Kotlin's `when` exhaustiveness throw (fail)
// among them.
package unnamed;

public final class Log2 {
    /** check(...) failing: IllegalStateException. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /** The coroutine state machines' "call to 'resume' before 'invoke'" failure: IllegalStateException. */
    public static void isActive(String message) {
        throw new IllegalStateException(message);
    }

    /** A branch that must not be reached: IllegalStateException. */
    public static void illegalState() {
        throw new IllegalStateException();
    }

    /** GroupSourceInformation's "Unexpected child source info" failure: IllegalStateException. */
    public static void warn(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    /** A `when` that matched no branch: NoWhenBranchMatchedException. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
