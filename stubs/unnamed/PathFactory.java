// Stand-in for compose ui-graphics' Path() factory: a new PathHandle.
package unnamed;

public final class PathFactory {
    public static PathHandle create() {
        return new PathHandle();
    }
}
