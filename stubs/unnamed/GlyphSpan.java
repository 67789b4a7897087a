// Stand-in for emoji2's TypefaceEmojiSpan: marks an emoji range with the glyph it shows.
package unnamed;

public final class GlyphSpan {
    public final GlyphInfo glyph;

    public GlyphSpan(GlyphInfo glyph) {
        this.glyph = glyph;
    }
}
