// Stand-in for Compose ui's MeasurePolicy under its renamed name (IntrinsicsPolicy keeps one in state).
package unnamed;

public interface Prefs {
}
