// Stand-in for compose-runtime's Anchor as a group's source information lists it among its children.
package unnamed;

public final class GroupSourceInfo {
}
