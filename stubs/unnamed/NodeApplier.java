// Stand-in for compose-runtime's Applier as an operation receives it (the reset step calls nothing on it).
package unnamed;

public interface NodeApplier {
}
