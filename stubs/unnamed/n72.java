// Stand-in for compose-runtime's PersistentCompositionLocalMap under its shrunk name n72 (CompositionLocalScope).
package unnamed;

public interface n72 {
}
