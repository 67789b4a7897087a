// Stand-in for the first argument of kotlin.time's ParseResult.Failure.
package unnamed;

/** Really the failure's error message (a String); TaggedHolder kind 4 reads it back as a String. */
public final class ParserState {
}
