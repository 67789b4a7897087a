// Stand-in for Compose ui's MeasurePolicy (TaggedHolder keeps one in state, as IntrinsicsPolicy does).
package unnamed;

public interface Prefs {
}
