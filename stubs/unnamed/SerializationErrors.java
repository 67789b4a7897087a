// Stand-in for the UnknownFieldException the generated serializers throw.
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class SerializationErrors {
    public static void unknownIndex(int index) {
        throw new UnknownFieldException(index);
    }
}
