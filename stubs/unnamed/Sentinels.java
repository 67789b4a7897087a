// Stand-in for androidx.collection's DELETED slot marker under the renamed holder Sentinels.
package unnamed;

public final class Sentinels {
    public static final Object DELETED = new Object();
}
