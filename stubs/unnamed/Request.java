// Stand-in for Compose's PointerInputEvent as the pointer processor passes it on (no members are called).
package unnamed;

public interface Request {
}
