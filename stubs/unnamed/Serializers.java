// Stand-in for kotlinx.serialization's getNullable: the real nullable serializer, adapted.
package unnamed;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class Serializers {
    public static ValueSerializer nullable(ValueSerializer serializer) {
        return new SerializerAdapter(BuiltinSerializersKt.getNullable(serializer));
    }
}
