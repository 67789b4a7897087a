// Stand-in for foundation's CoreTextKt under the shrunk holder kc: a = EmptyInlineContent (the pair of no placeholders
// and no inline children), a(text, inline, composer, changed) = InlineChildren (each inline content's composable;
// the app has none).
package unnamed;

import androidx.compose.ui.text.AnnotatedString.Range;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;

public final class kc {
    public static final Pair a = new Pair(Collections.emptyList(), Collections.emptyList());

    public static void a(AnnotatedText text, List inlineContents, Composer composer, int changed) {
        for (Object range : inlineContents) {
            ((ValueSlot) ((Range) range).getItem()).invoke(composer, 0);
        }
    }
}
