// Stand-in for the outlined "set the composite key hash" node step under the shrunk holder p22 (NodeHelpers.setKeyHash).
package unnamed;

public final class p22 {
    public static void t(int hash, Composer composer, NodeSetter setter, Composer composer2, NodeAction action) {
        NodeHelpers.setKeyHash(hash, composer, (NodeSetter) setter, composer2, (NodeAction) action);
    }
}
