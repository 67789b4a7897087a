// Stand-in for compose-runtime's ProvidableCompositionLocal under its shrunk name gd0 (CompositionLocal is one).
package unnamed;

public interface gd0 {
}
