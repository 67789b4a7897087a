// Stand-in for kotlinx.serialization's getNullable under a renamed holder.
package unnamed;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class Serializers {
    public static ValueSerializer nullable(ValueSerializer serializer) {
        return new SerializerAdapter(BuiltinSerializersKt.getNullable(serializer));
    }
}
