/*
 * Defers one of two screen renders as a function that a composer calls later with itself and a
 * change mask. kind picks the screen, and first and second hold that screen's two arguments in the
 * order its render takes them. The stored flags are ORed with 1 before Flags.changed, so every
 * deferred call passes that low bit set.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DeferredCall implements Function2 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final byte flags;

    public DeferredCall(byte kind, int flags, Object first, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = (byte) flags;
    }

    @Override
    public Object invoke(Object composer, Object $changed) {
        var ks = kind;
        var u = UnitValue.instance;

        // Here the local named flags holds first (the screen or project id), while is holds the
        // stored flags byte.
        var is = flags;
        var l = second;
        var flags = first;

        switch (ks) {
            case 0 -> {
                var screen = (Screen) flags;
                var address = (ValueSlot) l;
                var token = (Composer) composer;
                RelayScreen.render(screen, address, token, Flags.changed(is | 1));
            }
            // Every kind other than 0 goes here. first must be a String and second a Modifier, or
            // the casts throw ClassCastException.
            default -> {
                var projectId = (String) flags;
                var onBackDeleted = (Modifier) l;
                var token = (Composer) composer;
                ProjectScreen.render(projectId, onBackDeleted, token, Flags.changed(is | 1));
            }
        }

        return u;
    }

}
