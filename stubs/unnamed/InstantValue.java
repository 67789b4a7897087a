// Stand-in for kotlin.time.Instant as the parse result's return type (the failure kind never returns one).
package unnamed;

public final class InstantValue {
}
