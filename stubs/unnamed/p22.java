// Stand-in for the outlined "set the composite key hash" node step under the shrunk holder p22 (NodeHelpers.setKeyHash).
package unnamed;

public final class p22 {
    public static void t(int hash, lq0 composer, na setter, lq0 composer2, v4 action) {
        NodeHelpers.setKeyHash(hash, composer, (NodeSetter) setter, composer2, (NodeAction) action);
    }
}
