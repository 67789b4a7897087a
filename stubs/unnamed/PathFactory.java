// Stand-in for compose ui-graphics' Path() factory under the renamed holder PathFactory.
package unnamed;

public final class PathFactory {
    public static PathHandle create() {
        return new PathHandle();
    }
}
