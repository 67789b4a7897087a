// Stand-in for kotlinx.serialization's throwMissingFieldException: a second holder, the same as SerializationUtils.
package unnamed;

public final class SerializationChecks extends SerializationUtils {
}
