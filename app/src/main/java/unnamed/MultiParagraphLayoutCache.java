/*
 * Caches the layout of one piece of styled text so repeated measuring reuses earlier work.
 * getParagraph builds the paragraph intrinsics lazily and keeps them until the layout direction
 * changes or resolved fonts go stale. layoutParagraph and updateLayout turn the intrinsics into a
 * MultiParagraph under given constraints, and createResult wraps that into the TextLayoutResult
 * kept in cachedResult. getHeight keeps its own memo of the height for the last width. setDensity
 * must supply a density before any layout call, because those calls require it to be non-null.
 * setDensity and update clear the paragraph, the result and the height memo when their inputs
 * change.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.List;
import java.util.Objects;

public final class MultiParagraphLayoutCache {
    public FontLoader fontFamilyResolver;
    public Density density;
    public LayoutDirection layoutDirection;
    public AnnotatedString text;
    public TextStyle style;
    public int overflow;
    public boolean softWrap;
    public int minLines;
    public int maxLines;
    public List placeholders;
    /**
     * Intrinsics cached by getParagraph; null means they are rebuilt on next use.
     */
    public MultiParagraphIntrinsics paragraph;

    /**
     * Width and height memo used by getHeight; -1 means no memo.
     */
    public int lastWidth;
    public int lastHeight;
    /**
     * Result of the latest updateLayout, read back for reuse and by toString; null after any
     * invalidation.
     */
    public TextLayoutResult cachedResult;
    /**
     * Passed back into MinLinesConstrainer.from on each use so it can be reused or replaced.
     */
    public MinLinesConstrainer intrinsics;
    /**
     * Density and font scale packed by InlineDensity.of and compared in setDensity; starts as
     * InlineDensity.Unspecified.
     */
    public long lastDensity;
    // Two bits per invalidation, newest in the lowest bits.
    public long history;

    public MultiParagraphLayoutCache(final AnnotatedString text, final TextStyle style, final FontLoader fontFamilyResolver, final int overflow, final boolean softWrap, final int maxLines, final int minLines, final List placeholders) {
        this.text = text;
        this.fontFamilyResolver = fontFamilyResolver;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.placeholders = placeholders;
        this.lastDensity = InlineDensity.Unspecified;
        this.style = style;
        this.lastWidth = -1;
        this.lastHeight = -1;
    }

    /**
     * Reuses lastHeight when width matches the memo, so asking for width 300 twice lays out only
     * once. Leaves cachedResult untouched.
     */
    public final int getHeight(final int width, final LayoutDirection layoutDirection) {
        final int lastWidth = this.lastWidth;
        final int lastHeight = this.lastHeight;
        if (width == lastWidth && lastWidth != -1) {
            return lastHeight;
        }
        // Width is bounded between 0 and width while height is unbounded, so the layout yields the
        // text's natural height at that width.
        long create = ConstraintsKt.Constraints(0, width, 0, Integer.MAX_VALUE);
        // With minLines above 1 the constrainer raises the minimum height, and the clamp below
        // then enforces that minimum.
        if (this.minLines > 1) {
            final MinLinesConstrainer intrinsics = this.intrinsics;
            final TextStyle style = this.style;
            final Density density = this.density;
            Objects.requireNonNull(density);
            create = (this.intrinsics = MinLinesConstrainer.from(intrinsics, layoutDirection, style, density, this.fontFamilyResolver)).coerceMinLines(this.minLines, create);
        }
        // Rounds the height up to whole pixels, then raises it to the constraints' minimum height;
        // for example 41.2 becomes 42, or more if the minimum is higher.
        int height = TextDelegate.ceilToIntPx(this.layoutParagraph(create, layoutDirection).height);
        final int minimum = Constraints.minHeight(create);
        if (height < minimum) {
            height = minimum;
        }
        this.lastWidth = width;
        this.lastHeight = height;
        return height;
    }

    /**
     * Lays out a new MultiParagraph from the cached intrinsics. finalConstraints combines the
     * incoming constraints with softWrap, overflow and the text's max intrinsic width.
     */
    public final MultiParagraph layoutParagraph(final long n, final LayoutDirection layoutDirection) {
        final MultiParagraphIntrinsics paragraph = this.getParagraph(layoutDirection);
        final long finalConstraints = TextDelegate.finalConstraints(n, this.softWrap, this.overflow, paragraph.maxIntrinsicWidth());
        final boolean softWrap = this.softWrap;
        final int overflow = this.overflow;
        int maxLines;
        // Without soft wrap, overflow values 2, 4 and 5 force a single line. Otherwise maxLines is
        // used but raised to at least 1, so 0 becomes 1.
        if (!softWrap && (overflow == 2 || overflow == 4 || overflow == 5)) {
            maxLines = 1;
        } else {
            maxLines = this.maxLines;
            if (maxLines < 1) {
                maxLines = 1;
            }
        }
        return new MultiParagraph(paragraph, finalConstraints, maxLines, overflow);
    }

    /**
     * Returns true when cachedResult was replaced, and false when the existing result already has
     * exactly these constraints.
     */
    public final boolean updateLayout(final long constraints, final LayoutDirection layoutDirection) {
        // Logs code 11 on every call, whether or not the layout is reused.
        this.history = this.history << 2 | 0x3L;
        long create = constraints;
        if (this.minLines > 1) {
            final MinLinesConstrainer intrinsics = this.intrinsics;
            final TextStyle style = this.style;
            final Density density = this.density;
            Objects.requireNonNull(density);
            create = (this.intrinsics = MinLinesConstrainer.from(intrinsics, layoutDirection, style, density, this.fontFamilyResolver)).coerceMinLines(this.minLines, constraints);
        }
        final TextLayoutResult cachedResult = this.cachedResult;
        if (cachedResult != null) {
            final MultiParagraph result = cachedResult.multiParagraph;
            final TextLayoutInput input = cachedResult.layoutInput;

            // Reuse needs fresh fonts and the same direction. It also needs either identical
            // constraints, or the same min and max width with enough max height for the laid-out
            // text and no lines cut by maxLines.
            if (!result.intrinsics.hasStaleResolvedFonts()) {
                final LayoutDirection inputDirection = input.layoutDirection;
                final long inputConstraints = input.constraints;
                if (layoutDirection == inputDirection
                        && (Constraints.equal(create, inputConstraints) || Constraints.maxWidth(create) == Constraints.maxWidth(inputConstraints) && Constraints.minWidth(create) == Constraints.minWidth(inputConstraints) && !(Constraints.maxHeight(create) < result.height) && !result.didExceedMaxLines)) {
                    final TextLayoutResult cachedResult2 = this.cachedResult;

                    // Identical constraints need no new result. Otherwise the old MultiParagraph
                    // is rewrapped with the new constraints without laying out again, for example
                    // when only the maximum height grew.
                    if (Constraints.equal(create, cachedResult2.layoutInput.constraints)) {
                        return false;
                    }
                    final TextLayoutResult cachedResult3 = this.cachedResult;

                    this.cachedResult = this.createResult(layoutDirection, create, cachedResult3.multiParagraph);
                    return true;
                }
            }
        }
        // No earlier result, or any failed reuse condition, leads to a full layout.
        this.cachedResult = this.createResult(layoutDirection, create, this.layoutParagraph(create, layoutDirection));
        return true;
    }

    /**
     * The first call only records the density. Later calls return early when the packed value of density
     * and font scale is unchanged. Passing null after a density was set always invalidates.
     */
    public final void setDensity(final Density density) {
        final Density density2 = this.density;
        long n;
        if (density != null) {
            final int type = InlineDensity.COMPANION;
            n = InlineDensity.of(density.getDensity(), density.getFontScale());
        }
        else {
            n = InlineDensity.Unspecified;
        }
        if (density2 == null) {
            this.density = density;
            this.lastDensity = n;
            return;
        }
        if (density != null && this.lastDensity == n) {
            return;
        }
        this.density = density;
        this.lastDensity = n;
        // Logs code 01, then drops the paragraph, the result and the height memo, because they
        // were measured at the old density.
        this.history = (this.history << 2 | 0x1L);
        this.paragraph = null;
        this.cachedResult = null;
        this.lastWidth = -1;
        this.lastHeight = -1;
    }

    /**
     * Rebuilds the intrinsics from the style resolved for this direction, the current density and
     * the font resolver. It records the direction so the next call can compare; null placeholders
     * become an empty list.
     */
    public final MultiParagraphIntrinsics getParagraph(final LayoutDirection layoutDirection) {
        MultiParagraphIntrinsics paragraph = this.paragraph;
        if (paragraph == null || layoutDirection != this.layoutDirection || paragraph.hasStaleResolvedFonts()) {
            this.layoutDirection = layoutDirection;
            final AnnotatedString text = this.text;
            final TextStyle withLayoutDirection = TextStyleKt.resolveDefaults(this.style, layoutDirection);
            final Density density = this.density;
            Objects.requireNonNull(density);
            paragraph = new MultiParagraphIntrinsics(text, withLayoutDirection, (this.placeholders == null) ? EmptyList.INSTANCE : this.placeholders, density, this.fontFamilyResolver);
        }
        return this.paragraph = paragraph;
    }

    /**
     * The reported width is the smaller of the max intrinsic width and the laid-out width. Width
     * and height are each rounded up, then clamped to n; for example an intrinsic width of 120.3
     * and a laid-out width of 200 give 121.
     */
    public final TextLayoutResult createResult(final LayoutDirection layoutDirection, final long n, final MultiParagraph paragraphResult) {
        final float min = Math.min(paragraphResult.intrinsics.maxIntrinsicWidth(), paragraphResult.width);
        // Width in the high 32 bits, height in the low 32 bits.
        return new TextLayoutResult(new TextLayoutInput(this.text, this.style, (this.placeholders == null) ? EmptyList.INSTANCE : this.placeholders, this.maxLines, this.softWrap, this.overflow, Objects.requireNonNull(this.density), layoutDirection, this.fontFamilyResolver, n), paragraphResult, ConstraintsKt.constrain(n, (long) TextDelegate.ceilToIntPx(min) << 32 | TextDelegate.ceilToIntPx(paragraphResult.height) & 0xFFFFFFFFL));
    }

    public final void update(final AnnotatedString text, final TextStyle style, final FontLoader fontFamilyResolver, final int overflow, final boolean softWrap, final int maxLines, final int minLines, final List placeholders) {
        this.text = text;
        // Compared before the field is overwritten, because the check needs the old style.
        final boolean equivalentTo = style.hasSameLayoutAffectingAttributes(this.style);
        this.style = style;
        if (!equivalentTo) {
            // A layout-affecting style change logs an extra 00 before the 10 logged below.
            // Starting from a history of 3 this gives 50; without the change it gives 14.
            this.history <<= 2;
            this.paragraph = null;
            this.cachedResult = null;
            this.lastWidth = -1;
            this.lastHeight = -1;
        }
        this.fontFamilyResolver = fontFamilyResolver;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.placeholders = placeholders;
        // Every update logs 10 and clears the paragraph, the result and the height memo, whether
        // or not the style changed.
        this.history = (this.history << 2 | 0x2L);
        this.paragraph = null;
        this.cachedResult = null;
        this.lastWidth = -1;
        this.lastHeight = -1;
    }

    /**
     * Shows only whether a result exists, the described density, the raw history number and the
     * cached constraints.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder().append("MultiParagraphLayoutCache(textLayoutResult=");
        String s;
        if (this.cachedResult != null) {
            s = "<TextLayoutResult>";
        }
        else {
            s = "null";
        }
        final StringBuilder append = sb.append(s).append(", lastDensity=").append(InlineDensity.describe(this.lastDensity)).append(", history=").append(this.history).append(", constraints=");
        String string;
        if (this.cachedResult != null) {
            final long constraints = this.cachedResult.layoutInput.constraints;
            string = new Constraints(constraints).toString();
        }
        else {
            string = "null";
        }
        return append.append(string).append(')').toString();
    }
}
