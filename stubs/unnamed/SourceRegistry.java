// Stand-in for an unidentified library type that TaggedHolder kind 2 keeps.
package unnamed;

public final class SourceRegistry {
}
