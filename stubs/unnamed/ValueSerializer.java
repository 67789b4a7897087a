// Stand-in for kotlinx.serialization's KSerializer under the name the decompiled serializers use.
package unnamed;

import kotlinx.serialization.KSerializer;

public interface ValueSerializer extends KSerializer<Object> {
}
