// Stand-in for compose ui-text's MultiParagraph under the same name: lays the intrinsics' lines out at the
// constraints' maximum width, a line wrapping to as many lines as its width needs, up to maxLines (intrinsics,
// didExceedMaxLines, width, height).
package unnamed;

public final class MultiParagraph {
    public final MultiParagraphIntrinsics intrinsics;
    public final boolean didExceedMaxLines;
    public final float width;
    public final float height;

    public MultiParagraph(MultiParagraphIntrinsics intrinsics, long constraints, int maxLines, int overflow) {
        this.intrinsics = intrinsics;
        width = Constraints.maxWidth(constraints);
        int lineCount = 0;
        for (String line : intrinsics.lines()) {
            lineCount += Math.max(1, (int) Math.ceil(intrinsics.paint.measureText(line) / width));
        }
        didExceedMaxLines = lineCount > maxLines;
        height = Math.min(lineCount, maxLines) * intrinsics.paint.getFontSpacing();
    }
}
