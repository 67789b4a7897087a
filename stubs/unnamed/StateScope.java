// Stand-in for compose-runtime-saveable's SaverScope under the renamed name StateScope.
package unnamed;

public interface StateScope {
}
