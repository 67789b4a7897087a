// Stand-in for Compose's PositionCalculator as the pointer processor passes it on (no members are called).
package unnamed;

public interface RequestOptions {
}
