// Stand-in for foundation's background text measurement: its executor's composition local (none by default),
// whether a text is long enough to measure in the background, and BackgroundTextMeasurement (nothing to warm here).
package unnamed;

import java.util.List;

public final class BackgroundTextMeasurement {
    public static final CompositionLocal localExecutor = new CompositionLocal(() -> null);

    public static boolean shouldPrefetch(int length) {
        return length >= 100;
    }

    public static void measure(AnnotatedText text, TypeStyle style, FontLoader resolver, List placeholders, Composer composer) {
    }
}
