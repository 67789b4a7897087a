// Stand-in for material3's Text under the shrunk holder ja3 (b = Texts.text).
package unnamed;

public final class ja3 {
    public static void b(String text, Modifier modifier, long color, long fontSize, long letterSpacing, Object fontStyle,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TypeStyle style, Composer composer, int changed,
            int changed1, int defaults) {
        Texts.text(text, Nodes.modifierOf(modifier), color, fontSize, letterSpacing, fontStyle, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
