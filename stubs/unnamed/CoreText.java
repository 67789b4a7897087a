// Stand-in for foundation's CoreTextKt: EmptyInlineContent (the pair of no placeholders and no inline children) and
// InlineChildren (each inline content's composable; the app has none).
package unnamed;

import androidx.compose.ui.text.AnnotatedString.Range;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;

public final class CoreText {
    public static final Pair emptyInlineContent = new Pair(Collections.emptyList(), Collections.emptyList());

    public static void inlineChildren(AnnotatedText text, List inlineContents, Composer composer, int changed) {
        for (Object range : inlineContents) {
            ((ValueSlot) ((Range) range).getItem()).invoke(composer, 0);
        }
    }
}
