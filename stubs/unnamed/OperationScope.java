// Stand-in for compose-runtime's OperationErrorContext as an operation receives it (the reset step calls nothing
// on it).
package unnamed;

public interface OperationScope {
}
