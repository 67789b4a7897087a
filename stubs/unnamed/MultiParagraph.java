// Stand-in for compose ui-text's MultiParagraph under the same name: lays the intrinsics' lines out at the
// constraints' maximum width, a line wrapping to as many lines as its width needs, up to maxLines (a: intrinsics,
// c: didExceedMaxLines, d: width, e: height).
package unnamed;

public final class MultiParagraph {
    public final MultiParagraphIntrinsics a;
    public final boolean c;
    public final float d;
    public final float e;

    public MultiParagraph(MultiParagraphIntrinsics intrinsics, long constraints, int maxLines, int overflow) {
        a = intrinsics;
        d = Constraints.h(constraints);
        int lineCount = 0;
        for (String line : intrinsics.lines()) {
            lineCount += Math.max(1, (int) Math.ceil(intrinsics.paint.measureText(line) / d));
        }
        c = lineCount > maxLines;
        e = Math.min(lineCount, maxLines) * intrinsics.paint.getFontSpacing();
    }
}
