// Stand-in for compose ui-text's TextLayout under the same name: the platform Layout, its paint, and the word
// breaker over its text (made on first use).
package unnamed;

import android.text.Layout;
import android.text.TextPaint;

public final class TextLayout {
    public final Layout layout;
    public final TextPaint textPaint;
    private WordBreaker wordBreaker;

    public TextLayout(Layout layout, TextPaint textPaint) {
        this.layout = layout;
        this.textPaint = textPaint;
    }

    public WordBreaker wordBreaker() {
        if (wordBreaker == null) wordBreaker = new WordBreaker(layout.getText());
        return wordBreaker;
    }
}
