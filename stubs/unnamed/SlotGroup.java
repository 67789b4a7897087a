// Stand-in for the unidentified group type that UnsafeAccessor's merged abstract members take (never called).
package unnamed;

public interface SlotGroup {
}
