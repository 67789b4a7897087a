// Stand-in for the merged lambda { index -> groups[index] } of kotlin.text's match groups view (kind 18).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class GroupLookup implements Function1 {
    public final MatchGroupCollection groups;
    public final byte kind;

    public GroupLookup(MatchGroupCollection groups, byte kind) {
        this.groups = groups;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return groups.getGroup((Integer) index);
    }
}
