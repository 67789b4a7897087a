// Stand-in for compose ui-graphics' DrawScope: what it draws into.
package unnamed;

public interface DrawTarget {
    DrawState drawContext();
}
