// Stand-in for kotlin.text's MatcherMatchResult as its groups view reads it: the matcher of one match.
package unnamed;

import java.util.regex.Matcher;

public final class MatcherResult {
    public final Matcher matcher;

    public MatcherResult(Matcher matcher) {
        this.matcher = matcher;
    }
}
