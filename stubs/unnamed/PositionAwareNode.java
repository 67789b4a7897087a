// Stand-in for Compose ui's GlobalPositionAwareModifierNode.
package unnamed;

public interface PositionAwareNode {
    void onPositioned(Object coordinates);
}
