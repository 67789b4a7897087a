// Stand-in for an unused argument of kotlin.time's ParseResult.Failure constructor.
package unnamed;

public final class ParseOptions {
}
