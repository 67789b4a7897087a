// Stand-in for WorkManager's WorkManagerImplExtKt (the owner that SystemSchedulerFactory names) merged with
// kotlin's CollectionsKt.listOf.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WorkManagerSupport {
    public static List listOf(Object[] items) {
        return CollectionsKt.listOf(items);
    }
}
