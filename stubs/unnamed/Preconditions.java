// Stand-in for kotlin's check() failure, error() and `when` exhaustiveness throw under the renamed holder
// Preconditions: ed (the shrunk holder, merged with foundation's spacedBy alignment lambda) by its other name.
package unnamed;

public final class Preconditions extends ed {
    public Preconditions(byte kind) {
        super(kind);
    }

    public static void check(String message) {
        o(message);
    }

    public static void fail(String message) {
        o(message);
    }

    public static void noWhenBranch() {
        b();
    }
}
