// Stand-in for kotlinx.serialization's KSerializer under the name the serializer caches use.
package unnamed;

import kotlinx.serialization.KSerializer;

public interface Serializer extends KSerializer<Object> {
}
