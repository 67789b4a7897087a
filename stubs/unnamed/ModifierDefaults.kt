// Stand-in for androidx.compose.ui.Modifier.Companion (the empty Modifier) under the renamed ModifierDefaults.empty
// (InboxComposables); EmptyModifier.INSTANCE is the same empty Modifier under its other name.
package unnamed

class ModifierDefaults private constructor() : Modifier(emptyList()) {
    companion object {
        @JvmField val empty = ModifierDefaults()
    }
}
