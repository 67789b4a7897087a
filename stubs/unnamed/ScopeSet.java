// Stand-in for an unidentified Compose runtime internal; TaggedHolder kind 27 builds two.
package unnamed;

public final class ScopeSet {
}
