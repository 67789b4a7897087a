// Stand-in for a compose-foundation snap default under the renamed holder SnapDefaults.DEFAULT (read and unused).
package unnamed;

public final class SnapDefaults {
    public static final SnapSpec DEFAULT = new SnapSpec();
}
