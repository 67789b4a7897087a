// Stand-in for emoji2's TypefaceEmojiRasterizer as the span callback reads it.
package unnamed;

/** Flag 4 asks for the system's own rendering. */
public final class GlyphInfo {
    public int flags;
}
