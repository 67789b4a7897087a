// Stand-in for foundation's CoreTextKt under the shrunk holder kc: a = EmptyInlineContent (the pair of no placeholders
// and no inline children), a(text, inline, composer, changed) = InlineChildren (each inline content's composable;
// the app has none).
package unnamed;

import java.util.Collections;
import java.util.List;

public final class kc {
    public static final y42 a = new y42(Collections.emptyList(), Collections.emptyList());

    public static void a(gc text, List inlineContents, Composer composer, int changed) {
        for (Object range : inlineContents) {
            ((ValueSlot) ((fc) range).a).invoke(composer, 0);
        }
    }
}
