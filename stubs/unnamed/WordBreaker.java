// Stand-in for compose-foundation's selection WordIterator, named WordBreaker: word boundaries of a
// text from the platform's word BreakIterator.
package unnamed;

import java.text.BreakIterator;

public final class WordBreaker {
    public final CharSequence text;
    public final BreakIterator iterator = BreakIterator.getWordInstance();

    public WordBreaker(CharSequence text) {
        this.text = text;
        iterator.setText(text.toString());
    }

    /** Whether a word (a letter or digit) starts at offset. */
    public boolean isWordStart(int offset) {
        return offset < text.length() && Character.isLetterOrDigit(text.charAt(offset));
    }

    /** Whether a word ends at offset. */
    public boolean isWordEnd(int offset) {
        return offset > 0 && offset <= text.length() && Character.isLetterOrDigit(text.charAt(offset - 1));
    }
}
