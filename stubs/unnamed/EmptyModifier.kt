// Stand-in for androidx.compose.ui.Modifier's companion (the empty Modifier): EmptyModifier.INSTANCE and
// ModifierRoot.INSTANCE (which PermissionDialogContent uses) are the same object.
package unnamed

class EmptyModifier private constructor() : ModifierRoot() {
    companion object {
        @JvmField val INSTANCE = EmptyModifier()
    }
}

open class ModifierRoot internal constructor() : Modifier(emptyList()) {
    companion object {
        @JvmField val INSTANCE: ModifierRoot = EmptyModifier.INSTANCE
    }
}
