// Stand-in for kotlinx.serialization's throwMissingFieldException under its second renamed holder.
package unnamed;

public final class SerializationChecks extends SerializationUtils {
}
