// Stand-in for kotlin.collections.EmptyList: the real empty list.
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EmptyItems {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
