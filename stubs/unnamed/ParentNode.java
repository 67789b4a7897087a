// Stand-in for the unidentified parent type that UnsafeAccessor's merged onAttach takes (never called).
package unnamed;

public interface ParentNode {
}
