// Stand-in for compose-runtime's OperationArgContainer as an operation receives it (the reset step reads no argument).
package unnamed;

public interface OperationList {
}
