// Stand-in for kotlinx.serialization's ParametrizedCacheEntry: results per list of type arguments.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ParameterizedCache {
    public final ConcurrentHashMap entries = new ConcurrentHashMap<>();
}
