// Stand-in for compose-runtime's SourceInformationGroupPath: the group's anchor and its parent path, equal by value.
package unnamed;

import java.util.Objects;

public final class GroupPath {
    public final Object anchor;
    public final GroupPath parent;

    public GroupPath(Object anchor, GroupPath parent) {
        this.anchor = anchor;
        this.parent = parent;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GroupPath && Objects.equals(anchor, ((GroupPath) other).anchor)
                && Objects.equals(parent, ((GroupPath) other).parent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(anchor, parent);
    }
}
