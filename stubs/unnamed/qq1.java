// Stand-in for androidx.compose.ui.Modifier under its shrunk name qq1 (Action2 and Modifier are subtypes; d = then).
package unnamed;

public interface qq1 {
    /** then(other). */
    default qq1 d(qq1 other) {
        return Nodes.modifierOf(this).then(Nodes.modifierOf(other));
    }
}
