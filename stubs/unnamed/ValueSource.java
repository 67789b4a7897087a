// Stand-in for the unidentified interface that ParamValues implements (no members are called).
package unnamed;

public interface ValueSource {
}
