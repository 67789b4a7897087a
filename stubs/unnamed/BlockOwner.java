// Stand-in for Room CloseBarrier's close action, which the barrier does not keep.
package unnamed;

public interface BlockOwner {
}
