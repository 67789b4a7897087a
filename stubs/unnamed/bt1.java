// Stand-in for compose-runtime's MutableState under its shrunk name bt1 (StateHolder is one).
package unnamed;

public interface bt1 extends ReadableState {
}
