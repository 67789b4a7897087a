// Stand-in for compose-runtime's Updater.set/reconcile and mutableStateOf under the shrunk holder lf1: StateFactory's
// set (w), apply (u) and mutable (s).
package unnamed;

public final class lf1 {
    public static void w(NodeSetter setter, Composer composer, Object value) {
        StateFactory.set((NodeSetter) setter, composer, value);
    }

    public static void u(NodeAction action, Composer composer) {
        StateFactory.apply((NodeAction) action, composer);
    }

    public static StateHolder s(Object value) {
        return StateFactory.mutable(value);
    }
}
