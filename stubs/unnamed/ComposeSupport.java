// Stand-in for compose-foundation's PaddingKt.padding(horizontal, vertical) and compose-animation's Offset
// VectorConverter (pairSpec), with Intrinsics.areEqual (safeEquals) inherited.
package unnamed;

public class ComposeSupport extends EqualityUtils {
    public static final SpringConfig pairSpec = new SpringConfig();

    public static Modifier padding(Modifier modifier, float horizontal, float vertical) {
        return Nodes.modifierOf(modifier).plus(new Modifier.Padding(horizontal, vertical, horizontal, vertical));
    }
}
