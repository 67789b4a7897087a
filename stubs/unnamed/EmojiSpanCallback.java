// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback (getResult, handleEmoji), not public.
package unnamed;

public interface EmojiSpanCallback {
    Object getHolder();

    boolean applySpan(CharSequence text, int start, int end, GlyphInfo glyph);
}
