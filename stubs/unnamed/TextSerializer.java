// Stand-in for kotlinx.serialization's StringSerializer, named TextSerializer.
package unnamed;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class TextSerializer {
    public static final ValueSerializer INSTANCE = new SerializerAdapter(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
}
