// Stand-in for a compose-foundation snap default, SnapDefaults.DEFAULT (read and unused).
package unnamed;

public final class SnapDefaults {
    public static final SnapSpec DEFAULT = new SnapSpec();
}
