package unnamed

/** A candidate that FuzzyTextMatcher found in a text: where it stands (start, exclusive end) and the candidate as given. */
data class TextMatch(@JvmField val start: Int, @JvmField val end: Int, @JvmField val candidate: String)
