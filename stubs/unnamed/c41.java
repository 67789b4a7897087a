// Stand-in for lifecycle's ViewModelProvider.Factory under its shrunk name c41 (ViewModelFactory is one).
package unnamed;

public interface c41 {
}
