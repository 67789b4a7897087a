// Stand-in for compose-runtime-saveable's SaverScope, named StateScope.
package unnamed;

public interface StateScope {
}
