// Stand-in for androidx.compose.ui.Modifier's companion (the empty Modifier) under the renamed EmptyModifier.INSTANCE.
package unnamed

class EmptyModifier private constructor() : Modifier(emptyList()) {
    companion object {
        @JvmField val INSTANCE = EmptyModifier()
    }
}
