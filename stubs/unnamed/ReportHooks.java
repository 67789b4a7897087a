// Stand-in for the class-init touch of androidx.lifecycle.ReportFragment.Companion (ReportHooks.INIT, read and unused).
package unnamed;

public final class ReportHooks {
    public static final int INIT = 0;
}
