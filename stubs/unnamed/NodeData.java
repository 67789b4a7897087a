// Stand-in for compose-ui's SemanticsConfiguration under the renamed name NodeData (no member is called on it here).
package unnamed;

public class NodeData {
}
