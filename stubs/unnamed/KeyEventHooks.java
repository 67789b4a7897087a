// Stand-in for the class-init touch of androidx.core's KeyEventDispatcher (KeyEventHooks.INIT, read and unused).
package unnamed;

public final class KeyEventHooks {
    public static final int INIT = 0;
}
