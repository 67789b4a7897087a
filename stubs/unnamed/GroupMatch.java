// Stand-in for kotlin.text.MatchGroup: a captured value and where it stands.
package unnamed;

/**
 * MatchGroup is a data class and prints its value and range, but this stub has no toString.
 */
public final class GroupMatch {
    public final String value;
    public final IntSpan range;

    public GroupMatch(String value, IntSpan range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GroupMatch && value.equals(((GroupMatch) other).value)
                && range.equals(((GroupMatch) other).range);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + range.hashCode();
    }
}
