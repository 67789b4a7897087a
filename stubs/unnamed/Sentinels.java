// Stand-in for androidx.collection's DELETED slot marker.
package unnamed;

public final class Sentinels {
    public static final Object DELETED = new Object();
}
