// Stand-in for compose-ui's SemanticsConfiguration (no member is called on it here).
package unnamed;

public class NodeData {
}
