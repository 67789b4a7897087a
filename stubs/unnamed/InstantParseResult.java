// Stand-in for kotlin.time's instant parse result (ParseResult.toInstant).
package unnamed;

public interface InstantParseResult {
    InstantValue toInstant();
}
