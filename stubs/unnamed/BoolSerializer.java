// Stand-in for kotlinx.serialization's BooleanSerializer.
package unnamed;

import kotlin.jvm.internal.BooleanCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class BoolSerializer {
    public static final ValueSerializer INSTANCE = new SerializerAdapter(BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE));
}
