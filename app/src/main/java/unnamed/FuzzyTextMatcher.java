/*
 * Finds candidate names mentioned in free text and tolerates small typos. findMatches normalizes
 * every candidate with normalize, tokenizes the response with tokenPattern, and scans the tokens
 * from left to right. At each position it tries spans of up to three tokens against the
 * candidates, first for exact equality and then through editDistance. Each hit becomes a TextMatch
 * that covers the matched tokens' characters and names the original candidate, and scanning
 * resumes after the hit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class FuzzyTextMatcher {
    /**
     * Matches the whole words task or workflow, with an optional plural s.
     */
    public static final TextPattern taskWordPattern = new TextPattern("\\b(task|workflow)s?\\b", 0);
    public static final TextPattern tokenPattern = new TextPattern("[\\p{L}\\p{N}]+");

    public static final List findMatches(String userResponse, List candidates) {
        userResponse.getClass();
        candidates.getClass();
        ArrayList normalizedCandidates = new ArrayList<>(CollectionSizes.sizeOrDefault(candidates, 10));
        for (String i : (List<String>) candidates) {
            normalizedCandidates.add(
                    new ValuePair(i, normalize(i))
            );
        }
        // Candidates whose normalized form is too short are ignored
        ArrayList filteredCandidates = new ArrayList<>();
        int candidateCount = normalizedCandidates.size();
        int index = 0;
        while (index < candidateCount) {
            Object item = normalizedCandidates.get(index);
            index++;
            // A candidate whose normalized length is below 2, such as "A!" becoming "a", is
            // dropped. When no candidate remains, the empty list is returned.
            if (((String) ((ValuePair) item).second).length() >= 2) {
                filteredCandidates.add(item);
            }
        }
        if (filteredCandidates.isEmpty()) {
            return EmptyItems.INSTANCE;
        }
        TextPattern pattern = FuzzyTextMatcher.tokenPattern;
        pattern.getClass();
        if (userResponse.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + userResponse.length());
        }
        // tokenPattern splits the response into runs of Unicode letters and digits
        MatchSource userResponseTokens = new MatchSource(pattern, userResponse, (byte) 5);
        List userResponseTokenList = SequenceOps.toList(
                new GeneratedSequence(
                        userResponseTokens,
                        MatchFunctions.NEXT_MATCH,
                        (byte) 2));
        ArrayList temp = new ArrayList<>();
        int currentIndex = 0;
        while (currentIndex < userResponseTokenList.size()) {
            TextMatch currentMatch = null;
            int spanLength = 0;
            // Exact matches are tried first, then matches within a small edit distance
            for (Boolean strictEquals : ListOps.listOf(new Boolean[]{Boolean.TRUE, Boolean.FALSE})) {
                boolean strict = strictEquals;
                // Longer spans are tried first, capped at 3 and at the tokens that are left. So,
                // at the same start, a candidate "daily report" is found before a shorter
                // candidate "daily".
                for (int span = Math.min(3, userResponseTokenList.size() - currentIndex); span > 0; span--) {
                    int endExclusive = currentIndex + span;
                    // The span's tokens go through the selector, are joined with an empty
                    // separator and are normalized, so spacing between words never affects the
                    // comparison.
                    String normalizedCandidate = normalize(CollectionJoin.joinToString(
                            userResponseTokenList.subList(currentIndex, endExclusive),
                            "",
                            null,
                            null,
                            new SelectorFunction((byte) 13),
                            30));
                    ValuePair pair = null;
                    int filteredCount = filteredCandidates.size();
                    // The first filtered candidate in input order that matches wins, so candidates
                    // that normalize to the same form resolve to the earlier one.
                    for (int j = 0; j < filteredCount; j++) {
                        ValuePair matchedModifiedCandidate = (ValuePair) filteredCandidates.get(j);
                        boolean matchedModifiedCandidateForUserResponseSubstring;
                        if (strict) {
                            matchedModifiedCandidateForUserResponseSubstring = ComposeSupport.safeEquals(matchedModifiedCandidate.second, normalizedCandidate);
                        } else {
                            matchedModifiedCandidateForUserResponseSubstring = editDistance((String) matchedModifiedCandidate.second, normalizedCandidate);
                        }
                        if (matchedModifiedCandidateForUserResponseSubstring) {
                            pair = matchedModifiedCandidate;
                            break;
                        }
                    }
                    if (pair != null) {
                        // The character range runs from the first token's start to one past the
                        // last token's last index, so the end is exclusive. For "run daily
                        // report", matching the second and third tokens gives the range 4 to 16.
                        currentMatch = new TextMatch(
                                ((PatternMatch) userResponseTokenList.get(currentIndex)).range().first,
                                ((PatternMatch) userResponseTokenList.get(endExclusive - 1)).range().last + 1,
                                (String) pair.first
                        );
                        spanLength = span;
                        break;
                    }
                }
                if (currentMatch != null) {
                    break;
                }
            }
            // With no match at this token in either pass, the scan moves on by one token.
            // Otherwise it skips every token the match used, so matches never overlap.
            if (currentMatch != null) {
                temp.add(currentMatch);
                currentIndex += spanLength;
            } else {
                currentIndex++;
            }
        }
        return temp;
    }

    /**
     * Lowercases with Locale.ROOT, so the result does not depend on the device locale, and keeps
     * only letters and digits: "Work-Flow 2!" becomes "workflow2".
     */
    public static final String normalize(String text) {
        CharSequence lowered = text.toLowerCase(Locale.ROOT);
        lowered.getClass();
        StringBuilder sb = new StringBuilder();
        int length = lowered.length();
        for (int i = 0; i < length; i++) {
            char character = lowered.charAt(i);
            if (Character.isLetterOrDigit(character)) {
                sb.append(character);
            }
        }
        return sb.toString();
    }

    /**
     * Decides whether normalizedCandidate is within an edit budget of candidate: 2 edits from
     * length 9, 1 edit from length 6, and a budget of -1 below 6, against which the final check
     * always fails.
     */
    private static final boolean editDistance(String candidate, String normalizedCandidate) {
        int maxAllowedEdits = candidate.length() >= 9 ? 2 : candidate.length() >= 6 ? 1 : -1;
        // These are cheap rejections before the table is built: empty input, a different first
        // character, or a length gap over the budget. For example, candidate "workflow" (budget 1)
        // rejects "workflowss" for its length gap of 2 and "norkflow" for its first letter.
        if (maxAllowedEdits > 0 && (normalizedCandidate.length() == 0 || normalizedCandidate.charAt(0) != candidate.charAt(0) || Math.abs(normalizedCandidate.length() - candidate.length()) > maxAllowedEdits)) {
            return false;
        }
        // Initialize first row
        int[] previousRow = new int[candidate.length() + 1];
        for (int col = 0; col < previousRow.length; col++) {
            previousRow[col] = col;
        }

        // Fill the rest of the matrix
        int normalizedCandidateLen = normalizedCandidate.length();
        for (int normChar = 1; normChar <= normalizedCandidateLen; normChar++) {
            int[] currentRow = new int[candidate.length() + 1];
            currentRow[0] = normChar;

            int candidateLen = candidate.length();
            for (int candChar = 1; candChar <= candidateLen; candChar++) {
                // Take min of substitute, delete or insert,
                // from the values on the row above and left, including diagonally
                // substitute : costs 1 unless the characters are identical
                // delete & insert : costs always 1
                int substituteCost = normalizedCandidate.charAt(normChar - 1) == candidate.charAt(candChar - 1)
                        ? 0
                        : 1;
                int minCost = Math.min(previousRow[candChar] + 1,
                        Math.min(currentRow[candChar - 1] + 1,
                                previousRow[candChar - 1] + substituteCost));
                currentRow[candChar] = minCost;
            }
            previousRow = currentRow;
        }
        // The last cell holds the full distance: "workflow" against "workfow" costs 1, which is
        // within budget 1, so the two match.
        return previousRow[candidate.length()] <= maxAllowedEdits;
    }
}
