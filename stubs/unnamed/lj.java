// Stand-in for foundation's background text measurement under the shrunk holder lj: a = its executor's composition
// local (none by default), b = whether a text is long enough to measure in the background, a(text, style, resolver,
// placeholders, composer) = BackgroundTextMeasurement (nothing to warm here).
package unnamed;

import java.util.List;

public final class lj {
    public static final CompositionLocal a = new CompositionLocal(() -> null);

    public static boolean b(int length) {
        return length >= 100;
    }

    public static void a(AnnotatedText text, TypeStyle style, FontLoader resolver, List placeholders, Composer composer) {
    }
}
