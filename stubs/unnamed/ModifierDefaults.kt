// Stand-in for androidx.compose.ui.Modifier.Companion (the empty Modifier), read as ModifierDefaults.empty by
// InboxComposables; EmptyModifier.INSTANCE also stands for the empty Modifier.
package unnamed

class ModifierDefaults private constructor() : Modifier(emptyList()) {
    companion object {
        @JvmField val empty = ModifierDefaults()
    }
}
